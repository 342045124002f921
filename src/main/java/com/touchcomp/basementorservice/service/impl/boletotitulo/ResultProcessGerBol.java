package com.touchcomp.basementorservice.service.impl.boletotitulo;

public class ResultProcessGerBol {
}
