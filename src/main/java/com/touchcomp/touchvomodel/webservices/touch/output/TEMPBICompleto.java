package com.touchcomp.touchvomodel.webservices.touch.output;

public class TEMPBICompleto {
}
