/*
 * gerarArquivoDirf finds the company's EmpresaRh, loads the calendar year's payroll data through
 * ArquivoDirfConsultas and passes an ISO-8859-1 writer to escrever. escrever emits the header,
 * responsible, declarant and IDREC records. For each beneficiary it fills one 13-slot array per
 * code (months 0 to 11, plus slot 12 for the thirteenth salary) and writes the monthly and annual
 * records. RTPO, RTIRF and RTDP fall back to INSS, IRRF and dependent data when no event type
 * supplies them. linha formats every record, and centavos and temValor decide which amounts
 * appear.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Writes the DIRF file of the company group of an ArquivoDirf from the payroll data that
 * ArquivoDirfConsultas reads: one pipe-delimited record a line, the beneficiaries of code 0561
 * (salaried work) with their monthly amounts in cents. The header's layout identifier is the one
 * that the Receita publishes for the declaration's reference year.
 */
public class ArquivoDirfWritter2018 {

    private static final Logger logger = Logger.getLogger(ArquivoDirfWritter2018.class);

    /**
     * A reference year not in the map yields null, which linha writes as an empty field.
     */
    private static final Map<Integer, String> LEIAUTES = new HashMap<Integer, String>();

    static {
        LEIAUTES.put(2014, "F8UCL6S");
        LEIAUTES.put(2015, "M1LB5V2");
        LEIAUTES.put(2016, "L35QQ4T");
        LEIAUTES.put(2017, "P49VS72");
        LEIAUTES.put(2018, "Q84IV31");
        LEIAUTES.put(2019, "T17BS45");
    }

    /**
     * Codes written month by month, in the order the layout asks for them.
     */
    private static final String[] MENSAIS = {"RTRT", "RTPO", "RTPP", "RTDP", "RTPA", "RTIRF", "CJAC", "CJAA",
        "ESRT", "ESPO", "ESPP", "ESDP", "ESPA", "ESIR", "ESDJ", "RIP65"};

    /**
     * Codes written as one amount for the year.
     */
    private static final String[] ANUAIS = {"RIDAC", "RIIRP", "RIAP", "RIMOG", "RIVC", "RIBMR", "RIL96", "RIPTS", "RIO"};

    /**
     * Deduction per dependent and month.
     */
    private static final double DEDUCAO_DEPENDENTE = 189.59;

    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        Date dataInicial = new GregorianCalendar(vo.getAnoCalendario(), Calendar.JANUARY, 1).getTime();
        Date dataFinal = new GregorianCalendar(vo.getAnoCalendario(), Calendar.DECEMBER, 31).getTime();
        // Only the first EmpresaRh of the company is used. If there is none, generation stops
        // before the file is opened.
        EmpresaRh empresaRh = (EmpresaRh) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaRh e where e.empresa = :empresa")
                .setEntity("empresa", vo.getEmpresa()).setMaxResults(1).uniqueResult();
        if (empresaRh == null) {
            throw new ExceptionService("A empresa não possui dados de RH.");
        }
        DirfDados dados = new ArquivoDirfConsultas(dataInicial, dataFinal, empresaRh).getDados();
        // Only opening the file can raise the IOException caught here, because PrintWriter does
        // not throw on writes. The writer is closed even if escrever throws.
        try (PrintWriter out = new PrintWriter(file, Charset.forName("ISO-8859-1").name())) {
            escrever(out, vo, dados);
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao gravar o arquivo da DIRF: " + e.getMessage());
        }
    }

    void escrever(PrintWriter out, ArquivoDirf vo, DirfDados dados) {
        int anoRef = vo.getAnoReferencia();
        Pessoa resp = vo.getResponsavel();
        Pessoa declarante = vo.getEmpresa().getPessoa();
        // Phone and fax are reduced to digits. ddd and telefone split off the first two digits as
        // the area code only when more than nine digits remain: 1133334444 gives 11 and 33334444,
        // while 33334444 stays whole.
        String fone = digitos(resp.getComplemento().getFone1());
        String fax = digitos(resp.getComplemento().getFax1());
        boolean retificadora = vo.getRetificadora() != null && vo.getRetificadora() == 1;
        // A declaration counts as rectifying only when the field equals 1, and only then is the
        // receipt number written.
        linha(out, "Dirf", String.valueOf(anoRef), String.valueOf(vo.getAnoCalendario()), retificadora ? "S" : "N",
                retificadora ? vo.getNumeroRecibo() : "", LEIAUTES.get(anoRef));
        linha(out, "RESPO", digitos(resp.getComplemento().getCnpj()), resp.getNome(), ddd(fone), telefone(fone), "",
                telefone(fax), resp.getComplemento().getEmailPrincipal());
        String situacaoEspecial = vo.getDataEvento() != null ? "S" : "N";
        String dataEvento = vo.getDataEvento() != null ? new java.text.SimpleDateFormat("ddMMyyyy").format(vo.getDataEvento()) : "";
        // Reference years 2015 to 2017 get a DECPJ record with one more N flag than the other
        // years.
        if (anoRef >= 2015 && anoRef <= 2017) {
            linha(out, "DECPJ", digitos(declarante.getComplemento().getCnpj()), declarante.getNome(), "0",
                    digitos(resp.getComplemento().getCnpj()), "N", "N", "N", "N", "N", "N", situacaoEspecial, dataEvento);
        } else {
            linha(out, "DECPJ", digitos(declarante.getComplemento().getCnpj()), declarante.getNome(), "0",
                    digitos(resp.getComplemento().getCnpj()), "N", "N", "N", "N", "N", situacaoEspecial, dataEvento);
        }
        // All beneficiaries are written under the single income code 0561.
        linha(out, "IDREC", "0561");
        for (BlocoBPFDEC col : dados.getColaboradores()) {
            String cpf = col.getCpf();
            // Output order comes from MENSAIS and ANUAIS, not from this map. A code in neither
            // list is summed here but not written.
            Map<String, double[]> registros = new LinkedHashMap<String, double[]>();
            for (DifTipoEventosRemPeriodo tipo : dados.getTiposEventos()) {
                // Several event types can share a code, so their sums add into the same array.
                double[] v = registros.get(tipo.getTipoEventoDirf().getCodigo());
                if (v == null) {
                    v = new double[13];
                    registros.put(tipo.getTipoEventoDirf().getCodigo(), v);
                }
                // The taxable income (RTRT) takes the taxable bases of the sheets, vacations and
                // rescissions; the indemnities of the rescission (RIIRP) the rescission's items; any
                // other code the plain sums of the sheets' events.
                String codigo = tipo.getTipoEventoDirf().getCodigo();
                if (codigo.equals("RTRT")) {
                    somar(v, tipo.getBasesTrib(), cpf);
                } else if (codigo.equals("RIIRP")) {
                    somar(v, tipo.getValoresIndenizatorios(), cpf);
                } else {
                    somar(v, tipo.getOutrasBases(), cpf);
                }
                // Thirteenth-salary amounts go to slot 12 whatever their payment date.
                for (DirfRemuneracoesPeriodo r : tipo.getValores13()) {
                    if (cpf.equals(r.getCpf())) {
                        v[12] += r.getValor();
                    }
                }
            }
            // RTPO is filled from the INSS data only when no event type supplied that code. The
            // INSS goes by payment month, and its thirteenth-salary part goes to slot 12.
            if (!registros.containsKey("RTPO")) {
                double[] v = new double[13];
                for (DirfValoresInssPer i : dados.getValoresINSS()) {
                    if (cpf.equals(i.getCpf())) {
                        v[mes(i.getDataPagamento())] += valor(i.getValorInss());
                        v[12] += valor(i.getValorInss13());
                    }
                }
                registros.put("RTPO", v);
            }
            if (!registros.containsKey("RTIRF")) {
                double[] v = new double[13];
                for (DirfValoresIRRFPer i : dados.getValoresIRRF()) {
                    if (cpf.equals(i.getCpf())) {
                        // The monthly IRRF adds the regular and vacation withholdings; the
                        // thirteenth's IRRF goes to slot 12.
                        v[mes(i.getDataPagamento())] += valor(i.getValorIRRF()) + valor(i.getValorIRRFFerias());
                        v[12] += valor(i.getValorIRRF13());
                    }
                }
                registros.put("RTIRF", v);
            }
            if (!registros.containsKey("RTDP")) {
                double[] v = new double[13];
                for (DirfDependentes d : dados.getDependentes()) {
                    if (cpf.equals(d.getCpf()) && d.getNrDependentes() != null) {
                        int m = mes(d.getDataPagamento());
                        // For each month the highest dependent count wins, not a sum: rows of 2
                        // and 3 dependents give 3 × 189.59 = 568.77.
                        v[m] = Math.max(v[m], d.getNrDependentes() * DEDUCAO_DEPENDENTE);
                    }
                }
                registros.put("RTDP", v);
            }
            // From 2018 on, the BPFDEC record carries two extra N fields.
            if (anoRef >= 2018) {
                linha(out, "BPFDEC", digitos(cpf), col.getNome(), "", "N", "N");
            } else {
                linha(out, "BPFDEC", digitos(cpf), col.getNome(), "");
            }
            for (String codigo : MENSAIS) {
                double[] v = registros.get(codigo);
                // A code is written only when some slot rounds to a non-zero cent. The record has
                // the code followed by 13 amounts: January to December, then the thirteenth.
                if (v != null && temValor(v)) {
                    String[] campos = new String[14];
                    campos[0] = codigo;
                    for (int i = 0; i < 13; i++) {
                        campos[i + 1] = centavos(v[i]);
                    }
                    linha(out, campos);
                }
            }
            for (String codigo : ANUAIS) {
                double[] v = registros.get(codigo);
                if (v != null && temValor(v)) {
                    double total = 0;
                    for (double d : v) {
                        total += d;
                    }
                    // Annual codes add all 13 slots into one amount; RIO also carries a fixed
                    // description.
                    if (codigo.equals("RIO")) {
                        linha(out, codigo, centavos(total), "OUTROS RENDIMENTOS ISENTOS");
                    } else {
                        linha(out, codigo, centavos(total));
                    }
                }
            }
        }
        linha(out, "FIMDirf");
    }

    private static void somar(double[] v, List<DirfRemuneracoesPeriodo> lista, String cpf) {
        for (DirfRemuneracoesPeriodo r : lista) {
            // Rows without a payment date are skipped, since mes needs a date.
            if (cpf.equals(r.getCpf()) && r.getDataPagamento() != null) {
                v[mes(r.getDataPagamento())] += r.getValor();
            }
        }
    }

    private static boolean temValor(double[] v) {
        for (double d : v) {
            // Comparing rounded cents ignores floating residue: 0.004 rounds to 0 and counts as
            // empty.
            if (Math.round(d * 100) != 0) {
                return true;
            }
        }
        return false;
    }

    private static int mes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        // Calendar.MONTH is 0-based, so January maps to slot 0 and December to 11, leaving 12 for
        // the thirteenth salary.
        return c.get(Calendar.MONTH);
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * Amounts go in cents, without separators; a zero amount leaves the field empty.
     */
    static String centavos(double valor) {
        // For example, 1234.5 becomes 123450, and 0.004 rounds to 0 and leaves the field empty.
        long c = Math.round(valor * 100);
        return c == 0 ? "" : String.valueOf(c);
    }

    static String digitos(String s) {
        // Removes every non-digit, so a punctuated CNPJ becomes its bare digits; null gives an
        // empty string.
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String ddd(String fone) {
        return fone.length() > 9 ? fone.substring(0, 2) : "";
    }

    private static String telefone(String fone) {
        return fone.length() > 9 ? fone.substring(2) : fone;
    }

    /**
     * Each field is trimmed and upper-cased, null becomes empty, and each is followed by a pipe. A
     * record therefore ends with a pipe before CRLF: linha(out, "IDREC", "0561") writes
     * IDREC|0561|.
     */
    private static void linha(PrintWriter out, String... campos) {
        StringBuilder sb = new StringBuilder();
        for (String c : campos) {
            sb.append(c == null ? "" : c.trim().toUpperCase()).append('|');
        }
        out.print(sb.append("\r\n"));
    }
}
