package com.touchcomp.basementorspringcontext;

public class ConfApplicationContext {
}
