package com.touchcomp.basementorxml;

public class ConfHibernateXML {
}
