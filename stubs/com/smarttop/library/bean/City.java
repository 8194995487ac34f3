package com.smarttop.library.bean;

// Stand-in for the address picker's City bean.
public class City {
    public String name;

    public City(String name) {
        this.name = name;
    }
}
