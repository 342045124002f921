package com.touchcomp.basementorspringcontext;

public class ToolDynamicClassSessionFactory {
}
