// Binder of CallService and RemoteService, which bind each other to keep both alive.
// The build does not run aidl; its output is kept in src/main/java (aidl -o src/main/java <this file>).
package com.teldavia.colorpaper;

interface IMyAidlInterface {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString);
}
