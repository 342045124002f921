package com.touchcomp.basementortools.tools.file;

public class ToolFile {
}
