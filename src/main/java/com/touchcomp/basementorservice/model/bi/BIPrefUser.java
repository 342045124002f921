package com.touchcomp.basementorservice.model.bi;

public class BIPrefUser {
}
