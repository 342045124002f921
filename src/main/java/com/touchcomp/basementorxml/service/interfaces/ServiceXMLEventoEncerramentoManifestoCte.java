package com.touchcomp.basementorxml.service.interfaces;

public interface ServiceXMLEventoEncerramentoManifestoCte {
}
