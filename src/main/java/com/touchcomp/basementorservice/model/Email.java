package com.touchcomp.basementorservice.model;

public class Email {
}
