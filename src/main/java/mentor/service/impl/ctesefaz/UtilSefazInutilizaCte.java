/*
 * inutilizaNumeracaoCte builds the TInutCTe request with getTInutCTe, picks the endpoint with
 * getURL and sends it. atualizarInutilizacao then writes the answer onto the
 * InutilizacaoNumeracaoCTe, saves it and builds the summary text, and the record is attached to
 * the returned message as its auxiliary object. The three helpers are package-visible, and
 * UtilSefazInutilizaCteV300 reuses them.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementortools.tools.string.ToolString;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.TInutCTe;
import cteapplication2.model.TRetInutCTe;
import cteapplication2.services.CteInutilizacao;

import java.text.SimpleDateFormat;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

/**
 * Asks the authority to void a range of CT-e numbers that will not be used and keeps its answer
 * on the InutilizacaoNumeracaoCTe.
 */
class UtilSefazInutilizaCte {

    private static Logger logger = Logger.getLogger(UtilSefazInutilizaCte.class);

    CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, InutilizacaoNumeracaoCTe vo) throws CteException {
        try {
            // The same message record is sent to the service and afterwards holds the answer in
            // getToReceive.
            CteInutilizacao.EncapsuledMessageRec e = new CteInutilizacao().prepareMessage(getTInutCTe(vo, versao, tmAmb, codUf), getURL(confConexaoCTeUf, tmAmb, vo), codUf);
            new CteInutilizacao().inutilizacaoCte(e);
            e.setMsgProcessada(atualizarInutilizacao(vo, e.getToReceive()));
            e.setAuxiliar(vo);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao inutilizar a numeração do Cte.\n" + ex.getMessage());
        }
    }

    /**
     * The Id is "ID" followed by UF, two-digit year, CNPJ, model 57, series of 3 and the first and
     * last numbers of 9 digits each.
     */
    TInutCTe getTInutCTe(InutilizacaoNumeracaoCTe vo, String versao, CteConstTipoAmbiente tmAmb, int codUf) {
        // The same refined CNPJ and two-digit year feed both their own fields and the Id.
        String cnpj = ClearUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj());
        String ano = new SimpleDateFormat("yy").format(vo.getPeriodo());
        TInutCTe t = new TInutCTe();
        t.setVersao(versao);
        TInutCTe.InfInut i = new TInutCTe.InfInut();
        i.setTpAmb(String.valueOf(tmAmb.shortValue()));
        i.setXServ("INUTILIZAR");
        i.setCUF(String.valueOf(codUf));
        i.setAno(ano);
        i.setCNPJ(cnpj);
        i.setMod("57");
        i.setSerie(String.valueOf(Integer.valueOf(vo.getSerie())));
        i.setNCTIni(vo.getNumeroInicial().toString());
        i.setNCTFin(vo.getNumeroFinal().toString());
        i.setXJust(ToolString.clearSpecialCharacXML(vo.getJustificativa()));
        // Padding fixes the width of each part of the Id: series 1 becomes 001, and numbers 10 and
        // 25 become 000000010 and 000000025. The plain fields above keep 1, 10 and 25.
        i.setId("ID" + codUf + ano + cnpj + "57" + String.format("%03d", Integer.valueOf(vo.getSerie()))
                + String.format("%09d", vo.getNumeroInicial()) + String.format("%09d", vo.getNumeroFinal()));
        t.setInfInut(i);
        return t;
    }

    String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, InutilizacaoNumeracaoCTe vo) throws CteException {
        // The first configuration whose emission type equals the record's is used. Environment 2
        // takes the homologation URL and any other value the production one; no match throws.
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(vo.getTipoEmissaoCTe())) {
                return tmAmb.shortValue() == 2 ? c.getUrlInutilizacaoHom() : c.getUrlInutilizacaoProd();
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Status 102 marks the range as sent, with its protocol; any other answer keeps it unsent with
     * the reason given.
     */
    String atualizarInutilizacao(InutilizacaoNumeracaoCTe vo, TRetInutCTe ret) throws ExceptionService {
        // The reason is stored and the record saved in both outcomes. A failed save propagates as
        // ExceptionService before any summary text is returned.
        vo.setMotivo(ret.getInfInut().getXMotivo());
        if ("102".equals(ret.getInfInut().getCStat())) {
            vo.setEnviado((short) 1);
            vo.setNumeroProtocolo(ret.getInfInut().getNProt());
        } else {
            vo.setEnviado((short) 0);
        }
        Service.simpleSave(DAOFactory.getInstance().getInutilizacaoNumeracaoCTeDAO(), vo);
        return "Resultado da Inutilização:\nStatus: " + ret.getInfInut().getCStat() + "\nMotivo: " + ret.getInfInut().getXMotivo();
    }
}
