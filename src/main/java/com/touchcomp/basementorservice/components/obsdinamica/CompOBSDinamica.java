package com.touchcomp.basementorservice.components.obsdinamica;

public class CompOBSDinamica {
}
