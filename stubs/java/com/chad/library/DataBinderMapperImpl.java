// Stand-in for the databinding mapper of the BRVAH library (com.chad.library): the library binds no layout of its own.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
