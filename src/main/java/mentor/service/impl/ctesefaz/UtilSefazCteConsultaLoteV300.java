/*
 * Queries the version 3.00 CT-e batch-return service for a billing lot until its reply stops
 * showing status "105" or nine attempts have been made. The final reply then updates the lot
 * record, each CT-e whose key appears in a returned protocol, and the observation on each stored
 * NF-e XML those CT-es reference. consultaLoteFaturamento drives these steps. afterConsultLoteCTe
 * finds the lot through the reply's auxiliary slot, so the lot must be set there first. The
 * summary text for the caller is built from the same final reply.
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
import cteapplication2.versao300.model.TConsReciCTe;
import cteapplication2.versao300.model.TProtCTe;
import cteapplication2.versao300.model.TRetConsReciCTe;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;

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

class UtilSefazCteConsultaLoteV300 {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaLoteV300.class);

    public UtilSefazCteConsultaLoteV300() {
    }

    /**
     * Throws CteException at once for a lot with no receipt number. Otherwise it returns the final
     * reply with msgProcessada filled, or null if trataExcecoesCTe handles the error without
     * throwing.
     */
    CteConsRetRecepcaoLote.EncapsuledMessageRec consultaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, LoteFaturamentoCTe lote) throws CteException {

        if ((lote.getNumeroReciboLote() == null) || (lote.getNumeroReciboLote().trim().length() == 0)) {
            throw new CteException("Lote ainda não enviado Sefaz.");
        }

        try {

            int counter = 0;
            // The delay grows by 5000 ms per pass after sleeping, so the attempts wait 500, 5500,
            // ..., 40500 ms. With counter checked as <= 8, at most nine queries are sent.
            int timer = 500;
            CteConsRetRecepcaoLote.EncapsuledMessageRec e = null;
            do {

                Thread.sleep(timer);

                TConsReciCTe t = getTConsStatServ(lote.getNumeroReciboLote(), versao, tmAmb.shortValue());
                // Request and message are rebuilt on each pass from the lot's receipt number.
                // consultaRecepcaoLote fills the reply into e, and the loop condition reads it
                // from there.
                e = new CteConsRetRecepcaoLote().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, lote.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
                new CteConsRetRecepcaoLote().consultaRecepcaoLote(e);

                timer += 5000;
                counter++;

            } while ((e.getToReceive().getCStat().equalsIgnoreCase("105")) && (counter <= 8));

            // Stored here because afterConsultLoteCTe takes the lot from getAuxiliar, not from a
            // parameter.
            e.setAuxliar(lote);
            afterConsultLoteCTe(e);

            String msg = "Resultado do envio do lote " + lote.getIdentificador();

            // Protocol detail is listed only if the last reply is no longer "105".
            if (!e.getToReceive().getCStat().equalsIgnoreCase("105")) {
                msg += "\nStatus: " + e.getToReceive().getCStat();
                msg += "\nTipo de Ambiente(1- Produção, 2- Homologação): " + e.getToReceive().getTpAmb();
                msg += "\nNr. recibo: " + e.getToReceive().getNRec();
                msg += "\nMotivo: " + e.getToReceive().getXMotivo();

                // One block per returned protocol follows the lot-level status, environment,
                // receipt and motive lines.
                for (TProtCTe tr : e.getToReceive().getProtCTe()) {
                    msg += "\n";
                    msg += "\n\tCTE: " + tr.getInfProt().getChCTe();
                    msg += "\n\tStatus: " + tr.getInfProt().getCStat();
                    msg += "\n\tNr. Recibo: " + tr.getInfProt().getNProt();
                    msg += "\n\tMotivo: " + tr.getInfProt().getXMotivo();
                }
            } else {
                msg += "Não foi possível consultar o lote, pois o retorno está lento. Tente novamente mais tarde.";
            }

            // Called after the CT-e motives are saved so each NF-e observation reflects the new
            // motive.
            updateStatusXMLCTeNFe(lote);
            e.setMsgProcessada(msg);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
        }
        return null;
    }

    /**
     * For each NF-e key of each CT-e in the lot, the matching stored NF-e XML gets a new
     * observation and is saved. Keys with no stored XML are skipped.
     */
    private void updateStatusXMLCTeNFe(LoteFaturamentoCTe l) throws Exception{

        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);

        for(Cte x : l.getCtes()){
            for(CTeNFe c : x.getCteNfe()){
                XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
                if(xs != null){

                    // The CT-e number joins the motive, so a motive "M" and number 7 give "M: 7".
                    // Any null in CTeInfo, motive or number falls back to "Cte enviado".
                    if(x.getCteInfo() != null && x.getCteInfo().getMotivo() != null && x.getNumero() != null)
                        xs.setObservacao(x.getCteInfo().getMotivo()+ ": "+ x.getNumero());
                    else
                        xs.setObservacao("Cte enviado");

                    service.saveOrUpdate(xs);
                }
            }
        }
    }

    /**
     * The environment short becomes its decimal text, so 2 is sent as "2".
     */
    private TConsReciCTe getTConsStatServ(String nrRec, String versao, Short tpAmb) {
        TConsReciCTe t = new TConsReciCTe();

        t.setTpAmb(String.valueOf(tpAmb));
        t.setVersao(versao);
        t.setNRec(nrRec);

        return t;
    }

    private LoteFaturamentoCTe atualizarLoteFaturamento(LoteFaturamentoCTe lote, TRetConsReciCTe loteCTeRes) throws ExceptionService {
        // Only status "103" overwrites the receipt number from the reply.
        if (loteCTeRes.getCStat().equals("103")) {
            lote.setNumeroReciboLote(loteCTeRes.getNRec());
        }

        lote.setMotivo(loteCTeRes.getXMotivo());
        // Parsing the status as a short makes a non-numeric cStat throw before the lot service
        // saves anything.
        lote.setStatusLote(Short.parseShort(loteCTeRes.getCStat()));
        // Marked as sent for every reply handled, whatever its status.
        lote.setEnviadoReceita((short) 1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", lote);

        return (LoteFaturamentoCTe) ServiceFactory.getLoteFaturamentoService().execute(r, "atualizarLoteCTe103");
    }

    public void afterConsultLoteCTe(CteConsRetRecepcaoLote.EncapsuledMessageRec e) throws ExceptionService, CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) e.getAuxiliar();
        atualizarLoteFaturamento(lote, e.getToReceive());
        atualizarConhecimentosEnviados(lote, e.getToReceive());
    }

    /**
     * A null protocol list returns without changes. Every other exception is wrapped in
     * ExceptionService.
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
                    // Keys are compared ignoring case, and a protocol without infProt never
                    // matches.
                    if ((n.getInfProt() != null) && (nf.getChaveCte().equalsIgnoreCase(n.getInfProt().getChCTe()))) {
                        atualizarConteudoAprovacao(n.getInfProt(), nf);
                        // The persisted CTeInfo replaces the one on the CT-e, so later steps read
                        // the saved object.
                        nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
                    }
                }
            }

        } catch (Exception ex) {
            throw new ExceptionService("Erro ao atualizar os dados do CTe.", ex);
        }
    }

    /**
     * Needs a non-null CTeInfo on the CT-e. A non-numeric status throws from Short.valueOf before
     * anything is stored.
     */
    private void atualizarConteudoAprovacao(TProtCTe.InfProt inf, Cte cte) throws Exception, JAXBException, CteException {

        cte.getCteInfo().setStatus(Short.valueOf(inf.getCStat()));
        cte.getCteInfo().setNumProtocolo(inf.getNProt());
        String motivo = inf.getXMotivo();
        if(motivo != null){
            // Motives over 255 characters are cut to the first 255, so 400 characters become 255.
            if(motivo.length() > 255){
                motivo = motivo.substring(0, 255);
            }
        }
        cte.getCteInfo().setMotivo(motivo);
        XMLCTe x = UtilCte.findCreateXMLCTe(cte);
        x.setIdCTe(cte.getIdentificador());
        // The marshalled protocol is kept as the approval content of the CT-e's XML record.
        x.setConteudoAprovacao(MarshallerUtil.mashall(inf));
        UtilCte.saveOrUpdateXMLCTe(x);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cte", cte);

        try {
            ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
        } catch (ExceptionService e) {
            // A failed e-mail send does not stop processing: it is logged and reported in a dialog
            // only.
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao enviar o email.");
        }

    }

    /**
     * Picks the first configuration matching the emission type. Environment 2 returns the
     * homologation batch-return URL and any other value the production one. With no match,
     * CteException is thrown.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlRetRecepcaoHom();
                } else {
                    return c.getUrlRetRecepcaoProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

}
