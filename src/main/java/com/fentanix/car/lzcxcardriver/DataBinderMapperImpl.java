/*
 * Gives the data-binding framework its mapper list: a single delegate, the androidx base-adapters
 * mapper, next to a layout-id table built with zero initial capacity.
 */
package com.fentanix.car.lzcxcardriver;

import android.util.SparseIntArray;

import lib.binding.BinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * listing db exported android.databinding adapters by
 * packages in your project
 */
public class DataBinderMapperImpl extends BinderMapper {
	public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

	@Override
	public List<BinderMapper> getDataBinderMappers() {
		ArrayList<BinderMapper> result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}
}
