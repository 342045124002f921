/*
 * Contract for querying XMLNFeCTe records: one by NFe key or by document number and issuer CNPJ;
 * lists by date range and status with start and size paging, by number range, or by key, each list
 * query also taking filtrarCnpj and cnpj; and saving.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;

import java.util.Date;
import java.util.List;

public interface ServiceXMLNFeCTe {

    XMLNFeCTe getXMlNfeCTeChaveNFe(String chave);

    XMLNFeCTe findXMlNfeCTeDocCnpj(Integer numero, String cnpjEmitente);

    List<XMLNFeCTe> findXMlNfeCTeFiltrosCondicoes(Date dataInicial, Date dataFinal, XMLNFeCteConstants status, int start, int size, Short filtrarCnpj, String cnpj);

    List<XMLNFeCTe> findXMlNfeCTeNumeroDoc(Long numeroInicial, Long numeroFinal, Short filtrarCnpj, String cnpj);

    List<XMLNFeCTe> findXMlNfeChaveNFe(String chave, Short filtrarCnpj, String cnpj);

    Object saveOrUpdate(XMLNFeCTe xml);
}
