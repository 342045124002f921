package com.touchcomp.basementorbinary;

public class ConfHibernateBinary {
}
