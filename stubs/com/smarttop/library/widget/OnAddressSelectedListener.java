package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

// Stand-in for the address picker's selection listener: levels below the last one picked are null.
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
