/*
 * Polls the SEFAZ CT-e batch-return service with a billing lot's receipt number, then writes the
 * result back to the lot, to each matching CT-e and to the stored NF-e XMLs those CT-es reference.
 * consultaLoteFaturamento drives the flow. It retries with a growing delay while the reply status
 * stays "105", attaches the lot to the reply so afterConsultLoteCTe can read it back, updates the
 * lot and its CT-es, refreshes the NF-e observations, and puts a readable summary on the returned
 * message.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.TConsReciCTe;
import cteapplication2.model.TProtCTe;
import cteapplication2.model.TRetConsReciCTe;
import cteapplication2.services.CteConsRetRecepcaoLote;

import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import utilities.MarshallerUtil;

class UtilSefazCteConsultaLote {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaStServico.class);

    public UtilSefazCteConsultaLote() {
    }

    /**
     * Requires a non-blank receipt number on the lot. Returns the last reply with its summary in
     * msgProcessada, or null when a failure is passed to trataExcecoesCTe and that call returns
     * normally.
     */
    CteConsRetRecepcaoLote.EncapsuledMessageRec consultaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, LoteFaturamentoCTe lote) throws CteException {
        if ((lote.getNumeroReciboLote() == null) || (lote.getNumeroReciboLote().trim().length() == 0)) {
            throw new CteException("Lote ainda n\u00e3o enviado Sefaz.");
        }
        try {
            int counter = 0;
            // Each pass sleeps first and then adds 5000 ms, and the loop ends after the ninth pass
            // even if the status is still "105". The sleeps run 500, 5500, 10500, up to 40500 ms,
            // about 184.5 s in the worst case.
            int timer = 500;
            CteConsRetRecepcaoLote.EncapsuledMessageRec e = null;
            do {
                Thread.sleep(timer);
                TConsReciCTe t = getTConsStatServ(lote.getNumeroReciboLote(), versao, tmAmb.shortValue());
                e = new CteConsRetRecepcaoLote().prepareMessage(t, this.getURL(confConexaoCTeUf, tmAmb, lote.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
                new CteConsRetRecepcaoLote().consultaRecepcaoLote(e);
                timer += 5000;
                counter++;
            } while ((e.getToReceive().getCStat().equalsIgnoreCase("105")) && (counter <= 8));
            // The lot must be attached before afterConsultLoteCTe, which reads it back through
            // getAuxiliar and casts it.
            e.setAuxliar(lote);
            // Lot and CT-e results are persisted for every final status, including a "105" still
            // pending after the ninth try.
            afterConsultLoteCTe(e);
            String msg = "Resultado do envio do lote " + lote.getIdentificador();
            // Per-protocol detail is built whenever the final status is not "105".
            if (!e.getToReceive().getCStat().equalsIgnoreCase("105")) {
                msg = msg + "\nStatus: " + e.getToReceive().getCStat();
                msg = msg + "\nTipo de Ambiente(1- Produ\u00e7\u00e3o, 2- Homologa\u00e7\u00e3o): " + e.getToReceive().getTpAmb();
                msg = msg + "\nNr. recibo: " + e.getToReceive().getNRec();
                msg = msg + "\nMotivo: " + e.getToReceive().getXMotivo();
                for (TProtCTe tr : e.getToReceive().getProtCTe()) {
                    msg = msg + "\n";
                    msg = msg + "\n\tCTE: " + tr.getInfProt().getChCTe();
                    msg = msg + "\n\tStatus: " + tr.getInfProt().getCStat();
                    msg = msg + "\n\tNr. Recibo: " + tr.getInfProt().getNProt();
                    msg = msg + "\n\tMotivo: " + tr.getInfProt().getXMotivo();
                }
            } else {
                msg += "N\u00e3o foi poss\u00edvel consultar o lote, pois o retorno est\u00e1 lento. Tente novamente mais tarde.";
            }
            // Runs after afterConsultLoteCTe so the NF-e observations use the motives just written
            // on each CT-e.
            updateStatusXMLCTeNFe(lote);
            e.setMsgProcessada(msg);
            return e;
        } catch (Exception ex) {
                // Failures from polling, persistence or message building all arrive here,
                // including a NumberFormatException from a non-numeric status.
                logger.error(ex.getClass(), ex);
                new AuxProcessaDados().trataExcecoesCTe(ex);
        }
        return null;
    }

    private void updateStatusXMLCTeNFe(LoteFaturamentoCTe l) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (Cte x : l.getCtes()) {
            for (CTeNFe c : x.getCteNfe()) {
                XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
                if (xs != null) {
                    // With CT-e info, motive and number all present, a motive "M" and number 152
                    // give "M: 152". If any of them is null, the fixed text "Cte enviado" is
                    // written instead.
                    if ((x.getCteInfo() != null) && (x.getCteInfo().getMotivo() != null) && (x.getNumero() != null)) {
                        xs.setObservacao(x.getCteInfo().getMotivo() + ": " + x.getNumero());
                    } else {
                        xs.setObservacao("Cte enviado");
                    }
                    service.saveOrUpdate(xs);
                }
            }
        }
    }

    private TConsReciCTe getTConsStatServ(String nrRec, String versao, Short tpAmb) {
        TConsReciCTe t = new TConsReciCTe();
        t.setTpAmb(String.valueOf(tpAmb));
        t.setVersao(versao);
        t.setNRec(nrRec);
        return t;
    }

    private LoteFaturamentoCTe atualizarLoteFaturamento(LoteFaturamentoCTe lote, TRetConsReciCTe loteCTeRes) throws ExceptionService {
        // The lot's receipt number is replaced only for status "103". For any other status, the
        // number used in the query stays.
        if (loteCTeRes.getCStat().equals("103")) {
            lote.setNumeroReciboLote(loteCTeRes.getNRec());
        }
        lote.setMotivo(loteCTeRes.getXMotivo());
        // The status text is parsed as a short, so a non-numeric cStat throws here, before the lot
        // is saved.
        lote.setStatusLote(Short.parseShort(loteCTeRes.getCStat()));
        lote.setEnviadoReceita((short) 1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", lote);
        return (LoteFaturamentoCTe) ServiceFactory.getLoteFaturamentoService().execute(r, "atualizarLoteCTe103");
    }

    /**
     * The lot is saved before its CT-es are updated, and a failure in the lot update skips the
     * CT-e step.
     */
    public void afterConsultLoteCTe(CteConsRetRecepcaoLote.EncapsuledMessageRec e) throws ExceptionService, CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) e.getAuxiliar();
        atualizarLoteFaturamento(lote, e.getToReceive());
        atualizarConhecimentosEnviados(lote, e.getToReceive());
    }

    /**
     * Matches each returned protocol to the lot's CT-es by access key, ignoring case. A null
     * protocol list leaves every CT-e untouched, and a protocol without infProt is skipped.
     */
    private void atualizarConhecimentosEnviados(LoteFaturamentoCTe lote, TRetConsReciCTe loteCTeRes) throws ExceptionService, CteException {
        if (loteCTeRes.getProtCTe() == null) {
            return;
        }
        try {
            for (Object ob : loteCTeRes.getProtCTe()) {
                TProtCTe n = (TProtCTe) ob;
                for (Object o : lote.getCtes()) {
                    Cte nf = (Cte) o;
                    if ((n.getInfProt() != null) && (nf.getChaveCte().equalsIgnoreCase(n.getInfProt().getChCTe()))) {
                        atualizarConteudoAprovacao(n.getInfProt(), nf);
                        nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
                    }

                }
            }
        } catch (JAXBException ex) {
            throw new ExceptionService("Erro ao atualizar os dados do CTe.", ex);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao atualizar os dados do CTe.", ex);
        }
    }

    private void atualizarConteudoAprovacao(TProtCTe.InfProt inf, Cte cte) throws JAXBException, Exception {
        cte.getCteInfo().setStatus(Short.valueOf(inf.getCStat()));
        cte.getCteInfo().setNumProtocolo(inf.getNProt());
        String motivo = inf.getXMotivo();
        if (motivo != null) {
            // The motive is cut to its first 255 characters, so a 300-character text keeps
            // characters 0 to 254. A null motive passes through unchanged.
            if (motivo.length() > 255) {
                motivo = motivo.substring(0, 255);
            }
        }
        cte.getCteInfo().setMotivo(motivo);
        XMLCTe x = UtilCte.findCreateXMLCTe(cte);
        x.setIdCTe(cte.getIdentificador());
        x.setConteudoAprovacao(MarshallerUtil.mashall(inf));
        UtilCte.saveOrUpdateXMLCTe(x);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cte", cte);
        try {
            ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
        } catch (ExceptionService e) {
                // An e-mail failure is only logged and shown in a dialog. The approval XML is
                // already saved, and the caller still saves the CTeInfo and goes on with the other
                // CT-es.
                logger.error(e.getClass(), e);
                DialogsHelper.showError("Erro ao enviar o email.");
        }
    }

    /**
     * Uses the first configuration whose emission type equals the lot's. Environment code 2
     * selects the homologation URL and any other code the production URL. No match, including an
     * empty list, throws CteException.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlRetRecepcaoHom();
                }
                return c.getUrlRetRecepcaoProd();
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informa\u00e7\u00f5es. Consulte suporte t\u00e9cnico.");
    }
}
