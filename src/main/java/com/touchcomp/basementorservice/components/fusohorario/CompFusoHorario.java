package com.touchcomp.basementorservice.components.fusohorario;

public class CompFusoHorario {
}
