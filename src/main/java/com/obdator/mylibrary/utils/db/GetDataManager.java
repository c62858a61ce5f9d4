/*
 * init() creates one shared GetDataManager on its first call, re-checking for null inside a lock
 * on the class, and returns that same object on every later call.
 */
package com.obdator.mylibrary.utils.db;

public class GetDataManager<T> {
    private static GetDataManager mInstance ;
    /** 懒汉式  */
    public static GetDataManager init(){
        if (mInstance == null) {
            synchronized (GetDataManager.class) {
                if (mInstance == null) {
                    mInstance = new GetDataManager<>();
                }
            }
        }
        return mInstance ;
    }
}
