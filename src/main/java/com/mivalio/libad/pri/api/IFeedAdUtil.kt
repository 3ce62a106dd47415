package com.mivalio.libad.pri.api

import com.mivalio.libad.common.api.IHQFeedAdLoader

/**
 * 平台的信息流广告实现
 */
interface IFeedAdUtil : IHQFeedAdLoader
