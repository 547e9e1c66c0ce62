/*
 * Supplies Android data binding with the mappers it depends on: collectDependencies returns a new
 * two-element list holding the base adapters mapper and the commons library mapper.
 */
package com.galrifen.success;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ht.commons.DataBinderMapperImpl());
        return arrayList;
    }
}
