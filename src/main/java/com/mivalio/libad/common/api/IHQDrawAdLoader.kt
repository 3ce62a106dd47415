package com.mivalio.libad.common.api

/**
 * Draw广告（应用内使用 pri.api.IDrawAdUtil）
 */
interface IHQDrawAdLoader
