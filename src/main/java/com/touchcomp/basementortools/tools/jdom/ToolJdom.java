package com.touchcomp.basementortools.tools.jdom;

public class ToolJdom {
}
