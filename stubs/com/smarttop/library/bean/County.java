package com.smarttop.library.bean;

// Stand-in for the address picker's County bean (the shipped region list goes down to cities only, so none is ever picked).
public class County {}
