/*
 * gerarArquivoRais selects the colaboradores whose bond overlaps the base year. It then writes, in
 * order, the responsible record, the establishment record, one record per colaborador and the
 * trailer, in ISO-8859-1 with CRLF endings. Every record starts with inicio, which advances the
 * sequencial field, and ends with fechar, which fixes the width. The value fields come from
 * somaMensal, which sums payroll items by payment month for the events listed in a parametrization
 * entity. num, alfa, valor and data turn each value into a field of fixed width, so every field
 * keeps its position. Because the counter is a field, two calls running at once on one instance
 * would mix their numbering.
 */
package mentor.service.impl.rais.util;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Writes the RAIS file of a company for a base year: fixed-width records of 551 positions, the
 * responsible (type 0), the establishment (type 1), one record of type 2 per employee who had a
 * bond in the year, with the monthly remuneration of the events parametrized for RAIS (the 13th
 * salary's from its sheets, with the events of its complement), and the totals (type 9).
 */
public class ArquivoRaisWritter {

    private static final Logger logger = Logger.getLogger(ArquivoRaisWritter.class);
    /**
     * Every record is padded or cut to this width before its line break.
     */
    private static final int TAMANHO = 551;
    /**
     * These are the tipoFolha values that somaMensal treats as 13th-salary sheets: 2 for the final
     * payment and 5 for the advance.
     */
    private static final short DEC_TERCEIRO = 2;
    private static final short ADIANT_DEC_TERCEIRO = 5;

    private int sequencial;

    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        Empresa empresa = vo.getEmpresa();
        int ano = vo.getAnoBase();
        Date inicio = new GregorianCalendar(ano, Calendar.JANUARY, 1).getTime();
        // Both bounds are bound with setDate, so the whole of 31 December counts.
        Date fim = new GregorianCalendar(ano, Calendar.DECEMBER, 31).getTime();
        Session s = CoreBdUtil.getInstance().getSession();
        // The bond overlaps the year when admission is on or before 31 December and there is no
        // dismissal or it is on or after 1 January. Someone dismissed in a previous year is left
        // out.
        List<Colaborador> colaboradores = s.createQuery("from Colaborador c where c.empresa = :empresa and c.dataAdmissao <= :fim"
                + " and (c.dataDemissao is null or c.dataDemissao >= :inicio) order by c.pessoa.nome")
                .setEntity("empresa", empresa).setDate("inicio", inicio).setDate("fim", fim).list();
        // The counter is reset before the first record, so the responsible record is always
        // 000001.
        sequencial = 0;
        String cnpj = digitos(empresa.getPessoa().getComplemento().getCnpj());
        try (PrintWriter out = new PrintWriter(file, "ISO-8859-1")) {
            out.print(registroResponsavel(vo, cnpj));
            // With no colaborador the establishment record is written as a negative declaration.
            out.print(registroEstabelecimento(vo, cnpj, colaboradores.isEmpty()));
            for (Colaborador c : colaboradores) {
                out.print(registroEmpregado(s, c, cnpj, ano, inicio, fim));
            }
            StringBuilder r = inicio(cnpj, "9");
            // The trailer carries 1 establishment and the number of employee records.
            r.append(num(1, 6)).append(num(colaboradores.size(), 6));
            out.print(fechar(r));
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            // Both creating and writing the file report their IOException as an ExceptionService
            // with its message.
            throw new ExceptionService("Erro ao gravar o arquivo da RAIS: " + e.getMessage());
        }
    }

    private String registroResponsavel(ArquivoRais vo, String cnpj) {
        // Without a set responsible, the company's own person is used. The declarant is always the
        // company.
        Pessoa resp = vo.getResponsavel() != null ? vo.getResponsavel() : vo.getEmpresa().getPessoa();
        Pessoa declarante = vo.getEmpresa().getPessoa();
        // A rectification writes "1" and its date. Otherwise it writes "2" and a date of zeros.
        boolean retifica = vo.getRetificacao() != null && vo.getRetificacao() == 1;
        StringBuilder r = inicio(cnpj, "0");
        r.append("1").append(num(cnpj, 14)).append("1").append(alfa(declarante.getNome(), 40));
        endereco(r, declarante.getEndereco());
        telefone(r, declarante.getComplemento().getFone1());
        r.append(retifica ? "1" : "2").append(data(retifica ? vo.getDataRetificacao() : null, "ddMMyyyy"));
        r.append(data(new Date(), "ddMMyyyy")).append(alfa(resp.getComplemento().getEmailPrincipal(), 45));
        // The complement's cnpj of the responsible goes in as at most its last 11 digits.
        r.append(alfa(resp.getNome(), 52)).append(alfa("", 24)).append(num(digitos(resp.getComplemento().getCnpj()), 11));
        r.append(num(0, 12)).append(data(resp.getComplemento().getDataNascimento(), "ddMMyyyy"));
        return fechar(r);
    }

    private String registroEstabelecimento(ArquivoRais vo, String cnpj, boolean negativa) {
        Pessoa p = vo.getEmpresa().getPessoa();
        StringBuilder r = inicio(cnpj, "1");
        r.append(alfa(p.getNome(), 52));
        endereco(r, p.getEndereco());
        telefone(r, p.getComplemento().getFone1());
        r.append(alfa(p.getComplemento().getEmailPrincipal(), 45));
        // The CNAE's digits go in, or zeros when the company has none.
        r.append(num(p.getComplemento().getCnae() != null ? digitos(p.getComplemento().getCnae().getCodigo()) : "", 7));
        r.append(num(0, 4)).append(num(0, 4)).append(num(1, 2)).append("1").append(negativa ? "1" : "0");
        r.append(num(0, 2)).append(num(0, 12)).append(num(vo.getAnoBase(), 4));
        return fechar(r);
    }

    private String registroEmpregado(Session s, Colaborador c, String cnpj, int ano, Date inicio, Date fim) {
        // This holds the monthly remuneration of regular sheets, summing the item values.
        double[] mensal = somaMensal(s, c, "ParamEventosRaisRemuneracaoMensal", "valor", inicio, fim, false);
        // Overtime is summed from the items' referencia, not their value.
        double[] horasExtras = somaMensal(s, c, "ParamEventosRaisHoraExtra", "referencia", inicio, fim, false);
        // This uses the same events, but only from 13th-salary sheets, filling slots 12 to 15.
        double[] dec = somaMensal(s, c, "ParamEventosRaisRemuneracaoMensal", "valor", inicio, fim, true);
        // The events parametrized as the 13th salary's complement join its final payment.
        double[] complementoDec = somaMensal(s, c, "ParamEventosRaisComplementoDec", "valor", inicio, fim, true);
        // The complement is added to the final payment. Its month is used only when no final
        // payment month was found: 2000 in month 12 plus 300 in month 1 gives 2300 in month 12.
        dec[14] += complementoDec[14];
        if (dec[15] == 0) {
            dec[15] = complementoDec[15];
        }
        Pessoa p = c.getPessoa();
        StringBuilder r = inicio(cnpj, "2");
        r.append(num(c.getNumeroPis() != null ? String.valueOf(c.getNumeroPis()) : "", 11));
        r.append(alfa(p.getNome(), 52)).append(data(p.getComplemento().getDataNascimento(), "ddMMyyyy"));
        // A colaborador with no nationality gets code 10.
        r.append(num(c.getNacionalidade() != null ? c.getNacionalidade().getCodigo() : "10", 2)).append(num(0, 4));
        r.append(num(c.getGrauInstrucao() != null ? c.getGrauInstrucao().getCodigo() : "", 2));
        r.append(num(digitos(p.getComplemento().getCnpj()), 11));
        r.append(num(c.getCarteiraProfissional() != null ? digitos(c.getCarteiraProfissional().toString()) : "", 8));
        r.append(num(digitos(c.getSerieCarteiraProfissional()), 5));
        r.append(data(c.getDataAdmissao(), "ddMMyyyy"));
        r.append(num(c.getTipoAdmissaoRais() != null ? c.getTipoAdmissaoRais().getCodigo() : "", 2));
        r.append(valor(c.getValorSalario(), 9)).append(num(c.getTipoSalario() != null ? c.getTipoSalario().getCodigo() : "1", 1));
        // Weekly hours are daily hours times days, rounded and capped at 99: 8.8 × 5 gives 44.
        double horasSemana = c.getHorasTrabDia() != null && c.getDiasJornada() != null ? c.getHorasTrabDia() * c.getDiasJornada() : 0;
        r.append(num((int) Math.round(Math.min(horasSemana, 99)), 2));
        r.append(num(c.getFuncao() != null && c.getFuncao().getCbo() != null ? digitos(c.getFuncao().getCbo().getCodigo()) : "", 6));
        r.append(num(10, 2));
        // Only a dismissal up to 31 December counts. That case writes cause 11 and the day and
        // month; otherwise it writes zeros.
        boolean desligado = c.getDataDemissao() != null && !c.getDataDemissao().after(fim);
        r.append(num(desligado ? 11 : 0, 2)).append(desligado ? data(c.getDataDemissao(), "ddMM") : num(0, 4));
        for (int m = 0; m < 12; m++) {
            r.append(valor(mensal[m], 9));
        }
        // The advance's month is zeroed when its value is 0, and the same holds for the final
        // payment.
        r.append(valor(dec[12], 9)).append(num(dec[12] != 0 ? (int) dec[13] : 0, 2));
        r.append(valor(dec[14], 9)).append(num(dec[14] != 0 ? (int) dec[15] : 0, 2));
        r.append(num(0, 1)).append(num(0, 1)).append(num(0, 1)).append(num(0, 1));
        // soma covers the 12 months of regular sheets only.
        r.append(valor(soma(s, c, "ParamEventosRaisAvisoPrevioInd", inicio, fim), 9)).append(" ");
        r.append(num(0, 28)).append(num(0, 3));
        r.append(valor(soma(s, c, "ParamEventosRaisFeriasInd", inicio, fim), 8)).append(num(0, 8)).append(num(0, 2));
        r.append(valor(soma(s, c, "ParamEventosRaisDissidioColetivo", inicio, fim), 8)).append(num(0, 2));
        r.append(valor(soma(s, c, "ParamEventosRaisGratificacoes", inicio, fim), 8)).append(num(0, 2));
        r.append(valor(soma(s, c, "ParamEventosRaisMultaRescisao", inicio, fim), 8));
        r.append(num(0, 14)).append(valor(soma(s, c, "ParamEventosRaisContAssociativa", inicio, fim), 8));
        r.append(num(0, 14)).append(num(0, 8));
        r.append(num(0, 14)).append(valor(soma(s, c, "ParamEventosRaisContSindical", inicio, fim), 8));
        r.append(num(0, 14)).append(valor(soma(s, c, "ParamEventosRaisContAssistencial", inicio, fim), 8));
        r.append(num(0, 14)).append(valor(soma(s, c, "ParamEventosRaisContConfederativa", inicio, fim), 8));
        // The work municipality is taken from the company's address, not the colaborador's.
        Endereco e = c.getEmpresa() != null ? c.getEmpresa().getPessoa().getEndereco() : null;
        r.append(num(e != null && e.getCidade() != null ? e.getCidade().getCodIbge() : "", 7));
        // Each month's overtime hours are rounded into 3 digits.
        for (int m = 0; m < 12; m++) {
            r.append(num((int) Math.round(horasExtras[m]), 3));
        }
        return fechar(r);
    }

    /**
     * Sums a property of the payroll items of the colaborador in the year whose event is
     * parametrized in the given RAIS entity, month by month of the payment date. With decimo,
     * only the 13th salary sheets count: index 12 and 13 hold the advance and its month, 14 and 15
     * the final payment and its month; otherwise the 13th salary sheets are left out.
     */
    private double[] somaMensal(Session s, Colaborador c, String parametro, String propriedade, Date inicio, Date fim,
            boolean decimo) {
        // The parametrization entity's name is joined into the HQL, so only items whose event it
        // lists are read.
        Query q = s.createQuery("select i." + propriedade + ", i.movimentoFolha.aberturaPeriodo.dataPagamento,"
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador = :colaborador"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento between :inicio and :fim"
                + " and i.eventoColaborador.tipoCalculoEvento.evento in (select p.evento from " + parametro + " p)");
        q.setEntity("colaborador", c).setDate("inicio", inicio).setDate("fim", fim);
        // Slots 0 to 11 hold January to December. Slots 12 and 13 hold the advance and its month,
        // and slots 14 and 15 hold the final payment and its month.
        double[] ret = new double[16];
        for (Object o : q.list()) {
            Object[] row = (Object[]) o;
            // A null value counts as 0.
            double v = row[0] != null ? ((Number) row[0]).doubleValue() : 0;
            Calendar cal = Calendar.getInstance();
            cal.setTime((Date) row[1]);
            Short tipoFolha = (Short) row[2];
            boolean ehDecimo = tipoFolha != null && (tipoFolha == DEC_TERCEIRO || tipoFolha == ADIANT_DEC_TERCEIRO);
            if (decimo && ehDecimo) {
                int i = tipoFolha == ADIANT_DEC_TERCEIRO ? 12 : 14;
                ret[i] += v;
                // The month is overwritten by each row. The query has no ordering, so with several
                // rows the month comes from whichever row is read last.
                ret[i + 1] = cal.get(Calendar.MONTH) + 1;
            } else if (!decimo && !ehDecimo) {
                // Calendar.MONTH starts at 0 for January, so it maps straight onto the slot.
                ret[cal.get(Calendar.MONTH)] += v;
            }
        }
        return ret;
    }

    private double soma(Session s, Colaborador c, String parametro, Date inicio, Date fim) {
        double[] v = somaMensal(s, c, parametro, "valor", inicio, fim, false);
        double t = 0;
        for (int m = 0; m < 12; m++) {
            t += v[m];
        }
        return t;
    }

    /**
     * The counter is incremented before use. The prefix is the sequence (6 digits), the CNPJ (14),
     * "00" and the record type.
     */
    private StringBuilder inicio(String cnpj, String tipo) {
        sequencial++;
        return new StringBuilder().append(num(sequencial, 6)).append(num(cnpj, 14)).append("00").append(tipo);
    }

    /**
     * A null address or city writes blanks and zeros of the same widths.
     */
    private static void endereco(StringBuilder r, Endereco e) {
        r.append(alfa(e != null ? e.getLogradouro() : "", 40)).append(num(e != null ? digitos(e.getNumero()) : "", 6));
        r.append(alfa(e != null ? e.getComplemento() : "", 21)).append(alfa(e != null ? e.getBairro() : "", 19));
        r.append(num(e != null ? digitos(e.getCep()) : "", 8));
        r.append(num(e != null && e.getCidade() != null ? e.getCidade().getCodIbge() : "", 7));
        r.append(alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 30));
        r.append(alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2));
    }

    private static void telefone(StringBuilder r, String fone) {
        String f = digitos(fone);
        // More than 9 digits splits off the first two as the area code: "(11) 98765-4321" gives
        // "11" and "987654321". With 9 or fewer digits, the area code is "00".
        r.append(num(f.length() > 9 ? f.substring(0, 2) : "", 2)).append(num(f.length() > 9 ? f.substring(2) : f, 9));
    }

    private static String fechar(StringBuilder r) {
        // Longer content is cut to TAMANHO, and shorter content is padded with spaces.
        return alfa(r.toString(), TAMANHO) + "\r\n";
    }

    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * Only the digits of toString are kept, so a minus sign or decimal point is dropped. The
     * result is left-padded with zeros, and when too long only the rightmost digits are kept:
     * 1234567 at width 4 gives "4567".
     */
    static String num(Object valor, int tamanho) {
        String s = valor == null ? "" : digitos(valor.toString());
        if (s.length() > tamanho) {
            s = s.substring(s.length() - tamanho);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < tamanho; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /**
     * The text is uppercased, then cut on the right or padded with spaces. Null gives only spaces.
     */
    static String alfa(String valor, int tamanho) {
        String s = valor == null ? "" : valor.toUpperCase();
        if (s.length() > tamanho) {
            return s.substring(0, tamanho);
        }
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < tamanho) {
            sb.append(' ');
        }
        return sb.toString();
    }

    static String valor(Double valor, int tamanho) {
        // The value is written in rounded cents: 1500.5 at width 9 gives "000150050". Null gives
        // zeros.
        return num(valor == null ? 0 : Math.round(valor * 100), tamanho);
    }

    private static String data(Date data, String formato) {
        // A null date gives one zero per character of the format: 8 for "ddMMyyyy" and 4 for
        // "ddMM".
        return data == null ? num(0, formato.length()) : new SimpleDateFormat(formato).format(data);
    }
}
