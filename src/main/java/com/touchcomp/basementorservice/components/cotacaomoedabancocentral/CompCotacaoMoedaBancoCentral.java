package com.touchcomp.basementorservice.components.cotacaomoedabancocentral;

public class CompCotacaoMoedaBancoCentral {
}
