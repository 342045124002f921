/*
 * Lists NFe destination query records that are still active and have no manifest event.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedestnfe;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestNFeImpl extends ServiceGenericImpl implements ServiceConsultaNFeDestNFe {

    @Override
    public List<ConsultaNFeDestNFe> getNFeConsultadasSemManifesto() {
        // A null inativo counts as active; the results are ordered by identificador.
        return list("from ConsultaNFeDestNFe c where coalesce(c.inativo, 0) = 0 and c.eventoNfeManifesto is empty order by c.identificador", ConsultaNFeDestNFe.class);
    }
}
