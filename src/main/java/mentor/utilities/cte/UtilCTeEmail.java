/*
 * Sends the notification e-mail for a CT-e whose status marks it approved or cancelled.
 * enviarEmail stores the transport report options in a field and picks the approval or
 * cancellation builder from the status. Each builder gathers recipient addresses from the parties
 * the options enable and fills the chosen template by replacing its tokens with CT-e data. It then
 * attaches files written to the temp directory. The builders read the options only through that
 * field, so enviarEmail must run first, and each call replaces the options of the previous one.
 */
package mentor.utilities.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionEmail;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class UtilCTeEmail {

    private Logger logger = Logger.getLogger(UtilCTeEmail.class);
    /**
     * Set at the start of each enviarEmail call and read by every builder and recipient collector,
     * so one instance holds one set of options at a time.
     */
    private OpcoesRelacTransporte opcoes;

    /**
     * Status 101 builds the cancellation message from the event, and status 100 builds the
     * approval message from the CT-e. Any other status, or a builder that finds no recipient,
     * leaves e null, and the method returns with nothing sent and no error.
     */
    public void enviarEmail(Cte cte, EvtCTeCancelamento eventoCancelamento, OpcoesRelacTransporte op) throws ExceptionService {
        opcoes = op;
        try {
            Email e = null;
            if (cte.getCteInfo().getStatus().shortValue() == 101) {
                e = criarEmailCteCancelado(eventoCancelamento);
            } else if (cte.getCteInfo().getStatus().shortValue() == 100) {
                e = criarEmailCteAprovado(cte);
            }
            if (e != null) {
                CoreUtilityFactory.getUtilityEmail().sendEmail(e);
            }
        } catch (ExceptionEmail ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Returns null when no enabled party has a flagged address. The copy address is added only to
     * an already non-empty set, so it can never cause a send on its own. Subject and template come
     * from getModeloEmailFat, and the attachments are written to disk before the Email is
     * returned.
     */
    private Email criarEmailCteAprovado(Cte p) throws ExceptionService {
        Email email = null;
        OpcoesRelacTransporte rel = opcoes;
        HashSet rec = getRecientes(p);
        if (!rec.isEmpty()) {
            // The copy is added only when an address is set and getEnviarCopiaEmailFat is exactly
            // 1. The cancellation builder checks this same flag.
            if (rel.getEmailCopia() != null && rel.getEnviarCopiaEmailFat() == 1) {
                rec.add(rel.getEmailCopia());
            }
            ServidorEmail servidor = opcoes.getServidorEmail();
            email = new Email(true);
            email.setRemetente(servidor.getEmail());
            email.setDestinatarios(rec);
            email.setAssunto(rel.getModeloEmailFat().getTituloEmail());
            // The template is turned into a String, and getTextoEmail replaces its tokens with
            // values from this CT-e.
            email.setCorpoMensagem(getTextoEmail(new String(rel.getModeloEmailFat().getModelo()), p));
            email.setServidor(servidor);
            email.setAnexos(getAnexos(p));
            email.setZiparAnexos(false);
        }
        return email;
    }

    /**
     * Works like the approval builder, but recipients, subject, template and attachments come from
     * the cancellation settings and the event. The CT-e used for recipients and tokens is the one
     * the event returns, not the cte argument of enviarEmail.
     */
    private Email criarEmailCteCancelado(EvtCTeCancelamento eventoCancelamento) throws ExceptionService {
        Email email = null;
        OpcoesRelacTransporte rel = opcoes;
        HashSet rec = getRecientesCancelamento(eventoCancelamento.getCte());
        if (!rec.isEmpty()) {
            if (rel.getEmailCopia() != null && rel.getEnviarCopiaEmailFat() == 1) {
                rec.add(rel.getEmailCopia());
            }

            ServidorEmail servidor = rel.getServidorEmail();
            email = new Email(true);
            email.setRemetente(servidor.getEmail());
            email.setDestinatarios(rec);
            email.setAssunto(rel.getModeloEmailCanc().getTituloEmail());
            email.setCorpoMensagem(getTextoEmail(new String(rel.getModeloEmailCanc().getModelo()), eventoCancelamento.getCte()));
            email.setServidor(servidor);
            email.setAnexos(getAnexosCancelamento(eventoCancelamento));
            email.setZiparAnexos(false);
        }
        return email;
    }

    /**
     * Checks six party groups in turn: destinatario, remetente, expedidor unit, recebedor unit,
     * tomador and transportador agregado. Each group is read only when its option flag is non-null
     * and equals 1 and the party is present. Within a party only e-mails whose getEnviarDadosCte
     * is 1 are taken. Because the result is a HashSet, an address registered on both the remetente
     * and the tomador is sent to once.
     */
    private HashSet getRecientes(Cte p) {
        HashSet result = new HashSet();

        OpcoesRelacTransporte o = opcoes;
        if (o.getEnviarEmailDestFat() != null) {
            if (o.getEnviarEmailDestFat() == 1) {
                // The destinatario and remetente groups both hang off getRemetenteDestinatario, so
                // each checks that holder first and then its own person.
                if (p.getRemetenteDestinatario() != null) {
                    if (p.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                        for (EmailPessoa e : p.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                                result.add(e.getEmail());
                            }
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailRemFat() != null) {
            if (o.getEnviarEmailRemFat() == 1) {
                if (p.getRemetenteDestinatario() != null) {
                    if (p.getRemetenteDestinatario().getPessoaRemetente() != null) {
                        for (EmailPessoa e : p.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                                result.add(e.getEmail());
                            }
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailExpFat() != null) {
            if (o.getEnviarEmailExpFat() == 1) {
                if (p.getUnidadeFatTransporteExpedidor() != null) {
                    for (EmailPessoa e : p.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailRecFat() != null) {
            if (o.getEnviarEmailRecFat() == 1) {
                if (p.getUnidadeFatTransporteRecebedor() != null) {
                    for (EmailPessoa e : p.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailTomFat() != null) {
            if (o.getEnviarEmailTomFat() == 1) {
                if (p.getClienteTomador() != null) {
                    for (EmailPessoa e : p.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailTranspAgregadoFat() != null) {
            if (o.getEnviarEmailTranspAgregadoFat() == 1) {
                // The transportador agregado group needs both the conjunto and its agregado to be
                // present; its e-mails come from the agregado's own person rather than through
                // getPessoaTransporte.
                if (p.getConjuntoTransportador() != null && p.getConjuntoTransportador().getTransportadorAgregado() != null) {
                    for (EmailPessoa e : p.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs the same six-party collection as getRecientes but is gated by the *Canc option flags,
     * so cancellation recipients are chosen separately from approval recipients.
     */
    private HashSet getRecientesCancelamento(Cte p) {
        HashSet result = new HashSet();

        OpcoesRelacTransporte o = opcoes;
        if (o.getEnviarEmailDestCanc() != null) {
            if (o.getEnviarEmailDestCanc() == 1) {
                if (p.getRemetenteDestinatario() != null) {
                    if (p.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                        for (EmailPessoa e : p.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                                result.add(e.getEmail());
                            }
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailRemCanc() != null) {
            if (o.getEnviarEmailRemCanc() == 1) {
                if (p.getRemetenteDestinatario() != null) {
                    if (p.getRemetenteDestinatario().getPessoaRemetente() != null) {
                        for (EmailPessoa e : p.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                                result.add(e.getEmail());
                            }
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailExpCanc() != null) {
            if (o.getEnviarEmailExpCanc() == 1) {
                if (p.getUnidadeFatTransporteExpedidor() != null) {
                    for (EmailPessoa e : p.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailRecCanc() != null) {
            if (o.getEnviarEmailRecCanc() == 1) {
                if (p.getUnidadeFatTransporteRecebedor() != null) {
                    for (EmailPessoa e : p.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailTomCanc() != null) {
            if (o.getEnviarEmailTomCanc() == 1) {
                if (p.getClienteTomador() != null) {
                    for (EmailPessoa e : p.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        if (o.getEnviarEmailTranspAgregadoCanc() != null) {
            if (o.getEnviarEmailTranspAgregadoCanc() == 1) {
                if (p.getConjuntoTransportador() != null && p.getConjuntoTransportador().getTransportadorAgregado() != null) {
                    for (EmailPessoa e : p.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getEmails()) {
                        if (e.getEnviarDadosCte() != null && e.getEnviarDadosCte() == 1) {
                            result.add(e.getEmail());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Example: a template with tokens chaveCte and numeroCte gives a map with those two keys, each
     * resolved by getValueEmail, and ToolString.build substitutes them into the template. A token
     * name the lookup does not know maps to an empty string.
     */
    private String getTextoEmail(String modelo, Cte cte) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object o : tokens) {
            StringToken tk = (StringToken) o;
            String value = getValueEmail(tk.getChave(), cte);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(modelo, values);
    }

    /**
     * Token names are matched ignoring case. A null token or CT-e, an unknown name, or an absent
     * party gives an empty string; for party tokens the missing case falls through the later
     * checks to the final return.
     */
    private String getValueEmail(String token, Cte vo) {
        if ((token == null) || (vo == null)) {
            return "";
        }
        if (token.equalsIgnoreCase("chaveCte")) {
            return vo.getChaveCte();
        }
        if (token.equalsIgnoreCase("destinatarioCte")) {
            if (vo.getRemetenteDestinatario() != null && vo.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                return vo.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("dataEmissaoCte")) {
            // Emission and expected-delivery dates both go through DateUtil.dateToStr, so the
            // format of both dates in the message is set by that one helper.
            return DateUtil.dateToStr(vo.getDataEmissao());
        }
        if (token.equalsIgnoreCase("dataPrevEntregaCte")) {
            return DateUtil.dateToStr(vo.getDataPrevEntrega());
        }
        if (token.equalsIgnoreCase("expedidorCte")) {
            if (vo.getUnidadeFatTransporteExpedidor() != null) {
                return vo.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("numeroCte")) {
            return vo.getNumero().toString();
        }
        if (token.equalsIgnoreCase("recebedorCte")) {
            if (vo.getUnidadeFatTransporteRecebedor() != null) {
                return vo.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("remetenteCte")) {
            if (vo.getRemetenteDestinatario() != null) {
                return vo.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("serieCte")) {
            return vo.getSerie();
        }
        if (token.equalsIgnoreCase("tomadorCte")) {
            if (vo.getClienteTomador() != null) {
                return vo.getClienteTomador().getCliente().getPessoa().getNome();
            }
        }
        return "";
    }

    /**
     * Attaches the DACTE file first and then the CT-e XML, which is written to java.io.tmpdir.
     * deleteOnExit only schedules removal for when the JVM ends, so these files stay on disk after
     * the send. A file error in either step is logged and wrapped with a fixed message, and no
     * partial list is returned.
     */
    private List getAnexos(Cte p) throws ExceptionService {
        try {
            List anexos = new ArrayList();
            File arquivo = UtilCte.getFileDacte(p);
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            arquivo = new UtilCte().gravarXMLCTeArquivo(p, System.getProperty("java.io.tmpdir"));
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            return anexos;
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao manipular os arquivos do CTE para envio do email.", ex);
        }
    }

    /**
     * Cancellation messages carry only the cancellation event XML. It is written to the temp
     * directory and scheduled for deletion at JVM exit in the same way.
     */
    private List getAnexosCancelamento(EvtCTeCancelamento eventoCancelamento) throws ExceptionService {
        try {
            List anexos = new ArrayList();
            File arquivo = new UtilCte().gravarXMLCTeCancelamentoArquivo(eventoCancelamento, System.getProperty("java.io.tmpdir"));
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            return anexos;
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao manipular os arquivos do CTE para envio do email.", ex);
        }
    }
}
