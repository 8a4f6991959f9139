// Stand-in for the R class of the BRVAH library (com.chad.library): its dimen resource dp_10 is the app's merged
// resource of the same name (src/main/res/values/dimens.xml), as aapt would merge a library's resource.
package com.chad.library;

public final class R {
    public static final class dimen {
        public static final int dp_10 = com.melrera.miaoliao.R.dimen.dp_10;
    }
}
