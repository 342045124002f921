package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;

/**
 * The EFD-Reinf web service: sending the lots of events and consulting their processing. Its
 * address is the setting mentor.reinf.url (this machine by default).
 */
public interface ServiceReinf {

    /**
     * Sends the lot's events and keeps the protocol, status and description returned.
     */
    ReinfLoteEventos sendLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionJDom, ExceptionReinf, ExceptionJaxb,
            ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;

    /**
     * Consults the sent lot by its protocol and keeps the status and receipt of each event.
     */
    ReinfLoteEventos consultaLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionJDom, ExceptionReinf, ExceptionJaxb,
            ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;
}
