package com.smarttop.library.bean;

// Stand-in for the address picker's Street bean (the shipped region list goes down to cities only, so none is ever picked).
public class Street {}
