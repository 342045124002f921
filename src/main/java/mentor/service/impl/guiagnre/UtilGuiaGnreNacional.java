/*
 * Builds a GNRE batch document from a list of guides as one UTF-8 XML string and writes it to a
 * file whose name carries the time it was written. gravar picks the target directory and calls
 * gerarXml. gerarXml walks the guides in order and, for each one, resolves the issuer, recipient,
 * state, value and dates, falling back from the guide to its note, then appends one element per
 * guide. The private helpers each format a single value: el escapes text and drops elements whose
 * value is null, corte truncates, digitos strips non-digits and municipio shortens the city code.
 * Apart from the constants, no state is kept between calls, because each call creates its own
 * buffer and date formatter.
 */
package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mentorcore.exceptions.ExceptionService;

/**
 * The guides (GNRE) of the ICMS due to other states on the notes, as the batch the national GNRE
 * portal and its offline program import (layout 1.00, TLote_GNRE): one TDadosGNRE per guide, with
 * the favoured state, the revenue (ICMS ST by operation, 100099, or the poverty fund by operation,
 * 100129, for the guides of that fund), the issuer (the company), the note as the source document,
 * the value, the due and payment dates, the reference month and the recipient (the note's client).
 */
public class UtilGuiaGnreNacional {

    public static final String RECEITA_ICMS_ST_OPERACAO = "100099";
    public static final String RECEITA_FCP_OPERACAO = "100129";
    /**
     * Declared only on the root element, so every child element is in this namespace by default,
     * as XML defines.
     */
    private static final String NS = "http://www.gnre.pe.gov.br";

    /**
     * The list must not be null. An empty list gives a root element with an empty guias element. A
     * guide whose issuer cannot be resolved is skipped without notice, so the batch can hold fewer
     * TDadosGNRE than there are guides.
     */
    public String gerarXml(List<GuiaGNRE> guias) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><TLote_GNRE xmlns=\"" + NS + "\"><guias>");
        // A single formatter serves the whole batch, and the due date and the payment date both
        // use this yyyy-MM-dd form.
        SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd");
        for (GuiaGNRE g : guias) {
            NotaFiscalPropria n = g.getNotaFiscal();
            // The issuer is the person of the guide's company, or else of the note's company. Only
            // when neither exists is the guide skipped.
            Pessoa emitente = g.getEmpresa() != null ? g.getEmpresa().getPessoa() : (n != null ? n.getEmpresa().getPessoa() : null);
            if (emitente == null) {
                continue;
            }
            // The recipient is the guide's taxpayer, or else the client of the note's billing
            // unit. When it is null, the whole recipient block further down is left out.
            Pessoa destinatario = g.getContribuinte() != null ? g.getContribuinte()
                    : (n != null && n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getCliente().getPessoa() : null);
            // The favoured state is the guide's own state, or else the state of the recipient's
            // address. If both are missing, el receives null and c01 is omitted.
            String uf = g.getUnidadeFederativa() != null ? g.getUnidadeFederativa().getSigla()
                    : (destinatario != null ? destinatario.getEndereco().getCidade().getUf().getSigla() : null);
            // Only a fund flag exactly equal to 1 selects the poverty-fund revenue. A missing
            // model, a null flag or any other value selects the ST revenue.
            boolean fundoPobreza = g.getModeloGNREUF() != null && g.getModeloGNREUF().getFundoPobrezaST() != null && g.getModeloGNREUF().getFundoPobrezaST() == 1;
            // With no due date, the current moment is used. With no note or no issue date, the
            // issue date falls back to the due date, so the reference month comes from whichever
            // of the two dates exists.
            Date vencimento = g.getDataVencimento() != null ? g.getDataVencimento() : new Date();
            Date emissao = n != null && n.getDataEmissaoNota() != null ? n.getDataEmissaoNota() : vencimento;
            Calendar c = Calendar.getInstance();
            c.setTime(emissao);
            // valorTotal is preferred, then valor, then 0.0. The same number fills both the
            // principal and the total, formatted with Locale.US so the separator is a point:
            // 1234.5 becomes "1234.50".
            double valor = g.getValorTotal() != null ? g.getValorTotal() : (g.getValor() != null ? g.getValor() : 0.0);
            // A document of exactly 11 digits is written as a CPF with type "2". Any other length,
            // including empty, is written as a CNPJ with type "1".
            String docEmit = digitos(emitente.getComplemento().getCnpj());
            // The origin-document pair is written only when the guide has a note. State
            // registration and phone become null when they have no digits, so their elements are
            // dropped rather than written empty. Name and address are cut to 60 characters.
            sb.append("<TDadosGNRE>")
                    .append(el("c01_UfFavorecida", uf))
                    .append(el("c02_receita", fundoPobreza ? RECEITA_FCP_OPERACAO : RECEITA_ICMS_ST_OPERACAO))
                    .append(el("c27_tipoIdentificacaoEmitente", docEmit.length() == 11 ? "2" : "1"))
                    .append("<c03_idContribuinteEmitente>").append(el(docEmit.length() == 11 ? "CPF" : "CNPJ", docEmit)).append("</c03_idContribuinteEmitente>")
                    .append(n != null ? el("c28_tipoDocOrigem", "10") + el("c04_docOrigem", String.valueOf(n.getNumeroNota())) : "")
                    .append(el("c06_valorPrincipal", String.format(Locale.US, "%.2f", valor)))
                    .append(el("c10_valorTotal", String.format(Locale.US, "%.2f", valor)))
                    .append(el("c14_dataVencimento", data.format(vencimento)))
                    .append(el("c16_razaoSocialEmitente", corte(emitente.getNome(), 60)))
                    .append(el("c17_inscricaoEstadualEmitente", digitos(emitente.getComplemento().getInscrEstadualST()).isEmpty() ? null
                            : digitos(emitente.getComplemento().getInscrEstadualST())))
                    .append(el("c18_enderecoEmitente", corte(emitente.getEndereco().getLogradouro() + ", " + emitente.getEndereco().getNumero(), 60)))
                    .append(el("c19_municipioEmitente", municipio(emitente)))
                    .append(el("c20_ufEnderecoEmitente", emitente.getEndereco().getCidade().getUf().getSigla()))
                    .append(el("c21_cepEmitente", digitos(emitente.getEndereco().getCep())))
                    .append(el("c22_telefoneEmitente", digitos(emitente.getComplemento().getFone1()).isEmpty() ? null : digitos(emitente.getComplemento().getFone1())));
            // Uses the same 11-digit rule as the issuer to choose between CPF and CNPJ for the
            // recipient.
            if (destinatario != null) {
                String docDest = digitos(destinatario.getComplemento().getCnpj());
                sb.append(el("c34_tipoIdentificacaoDestinatario", docDest.length() == 11 ? "2" : "1"))
                        .append("<c35_idContribuinteDestinatario>").append(el(docDest.length() == 11 ? "CPF" : "CNPJ", docDest)).append("</c35_idContribuinteDestinatario>")
                        .append(el("c36_inscricaoEstadualDestinatario", digitos(destinatario.getComplemento().getInscEst()).isEmpty() ? null
                                : digitos(destinatario.getComplemento().getInscEst())))
                        .append(el("c37_razaoSocialDestinatario", corte(destinatario.getNome(), 60)))
                        .append(el("c38_municipioDestinatario", municipio(destinatario)));
            }
            // The payment date repeats the due date and the period is always "0". Calendar months
            // count from zero, so an issue in December gives 11 + 1, written as "12", and March
            // gives "03".
            sb.append(el("c33_dataPagamento", data.format(vencimento)))
                    .append("<c05_referencia>").append(el("periodo", "0")).append(el("mes", String.format("%02d", c.get(Calendar.MONTH) + 1)))
                    .append(el("ano", String.valueOf(c.get(Calendar.YEAR)))).append("</c05_referencia>")
                    .append("</TDadosGNRE>");
        }
        return sb.append("</guias></TLote_GNRE>").toString();
    }

    /**
     * Writes the batch into the directory given, or beside the program given, as
     * guias_gnre_AAAAMMDDHHMMSS.xml.
     */
    public File gravar(List<GuiaGNRE> guias, String path, boolean program) throws ExceptionService {
        // The file goes into the parent directory of path when program is true or when path names
        // an existing file. Otherwise path itself is taken as the directory, even if it does not
        // exist.
        File dir = new File(path);
        if (program || dir.isFile()) {
            dir = dir.getAbsoluteFile().getParentFile();
        }
        // The name is stamped to the second. Files.write without options creates the file or
        // truncates an existing one, so two writes to the same directory within one second leave
        // only the later batch.
        File f = new File(dir, "guias_gnre_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".xml");
        try {
            // The whole XML is built in memory before anything is written. Any IOException is
            // rethrown as ExceptionService carrying the absolute path and the original message.
            Files.write(f.toPath(), gerarXml(guias).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar as guias GNRE em " + f.getAbsolutePath() + ".\n" + ex.getMessage(), ex);
        }
        return f;
    }

    /**
     * The five digits of the city within its state (the IBGE code without the state's two).
     */
    private static String municipio(Pessoa p) {
        // A missing address or city yields an empty code, which becomes null, and the element is
        // then omitted. Seven digits such as "1234567" are cut to the last five, "34567". A code
        // of five digits or fewer is kept whole.
        String cod = p.getEndereco() != null && p.getEndereco().getCidade() != null ? digitos(p.getEndereco().getCidade().getCodIbge()) : "";
        return cod.isEmpty() ? null : cod.length() > 5 ? cod.substring(cod.length() - 5) : cod;
    }

    /**
     * A null value removes the element entirely, while an empty string still writes an empty
     * element. The & is replaced first, so the entities added by the later replacements are not
     * escaped a second time.
     */
    private static String el(String nome, String valor) {
        if (valor == null) {
            return "";
        }
        return "<" + nome + ">" + valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + nome + ">";
    }

    /**
     * Truncates by character count and passes null through, which el then turns into an omitted
     * element.
     */
    private static String corte(String s, int tamanho) {
        return s == null ? null : s.length() > tamanho ? s.substring(0, tamanho) : s;
    }

    /**
     * Turns null into "", so callers can test isEmpty and length without their own null checks.
     */
    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
