package com.smarttop.library.bean;

// Stand-in for the address picker's Province bean.
public class Province {
    public String name;

    public Province(String name) {
        this.name = name;
    }
}
