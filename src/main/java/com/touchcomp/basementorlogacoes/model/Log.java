package com.touchcomp.basementorlogacoes.model;

public class Log {
}
