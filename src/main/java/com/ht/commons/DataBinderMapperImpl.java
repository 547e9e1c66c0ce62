package com.ht.commons;

import androidx.databinding.DataBinderMapper;

// The commons module's mapper: it binds no layouts.
public class DataBinderMapperImpl extends DataBinderMapper {
}
