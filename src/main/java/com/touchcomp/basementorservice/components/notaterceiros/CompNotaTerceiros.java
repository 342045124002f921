package com.touchcomp.basementorservice.components.notaterceiros;

public class CompNotaTerceiros {
}
