package com.melrera.miaoliao;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class that triggers the generated data binding implementations.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {

}
