/*
 * Builds the ECD text file block by block into one ArquivoSped, which keeps the running line
 * count. The count taken before each block gives that block's closing total. gerarSpedContabil
 * loads the chart once and passes it to the opening, the I050 lines and the statements. Balances
 * come from ServiceSaldoConta through a request that saldos builds. Entries, lots and closings are
 * read by queries on the shared session. The yearly entry points differ only in the layout number
 * they pass, and that number gates the fields each register carries.
 */
package mentorcore.service.impl.spedcontabil;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.sped.ArquivoSped;

import static mentorcore.utilities.impl.sped.ArquivoSped.data;
import static mentorcore.utilities.impl.sped.ArquivoSped.digitos;
import static mentorcore.utilities.impl.sped.ArquivoSped.valor;

/**
 * The SPED Contábil (ECD, Escrituração Contábil Digital) of the company of the request for the
 * year (or the month) of the request, in the layout of the year the file is delivered: block 0
 * (opening), block I (the chart of accounts, the monthly balances, the entries of the lots and the
 * balances before the closing), block J (balance sheet and income statement when asked, closing
 * term and signatories) and block 9 (the count of each register and of the lines).
 */
public class ServiceSpedContabil extends CoreService {

    /**
     * Value of PlanoConta.marca that marks an analytic account; analitica and the I355 query both
     * compare against it.
     */
    private static final int ANALITICA = 1;

    /**
     * The yearly entries map the delivery year to a layout: 2015 passes 3, then one more each year
     * up to 7 for 2019. The checks for 7 below are therefore the 2019 fields.
     */
    public File gerarSpedContabil2015(CoreRequestContext request) throws IOException {
        return gerarSpedContabil(request, 3);
    }

    public File gerarSpedContabil2016(CoreRequestContext request) throws IOException {
        return gerarSpedContabil(request, 4);
    }

    public File gerarSpedContabil2017(CoreRequestContext request) throws IOException {
        return gerarSpedContabil(request, 5);
    }

    public File gerarSpedContabil2018(CoreRequestContext request) throws IOException {
        return gerarSpedContabil(request, 6);
    }

    public File gerarSpedContabil2019(CoreRequestContext request) throws IOException {
        return gerarSpedContabil(request, 7);
    }

    /**
     * Writes the file "diretorioArquivo" (a folder gets "sped_contabil.txt" in it) in the layout
     * "leiaute": 1 and 2 before the ECD of 2015, 3 on. The layouts differ in the version named by
     * I010 and in the fields of the opening (0000), of the referential accounts (I051), of the
     * statements (J100, J150) and of the signatories (J930). The chart holds the accounts
     * registered by the end of the period.
     */
    public File gerarSpedContabil(CoreRequestContext request, int leiaute) throws IOException {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        Integer ano = (Integer) request.getAttribute("ano");
        Integer mes = (Integer) request.getAttribute("mes");
        // GregorianCalendar months are 0-based, so mes 3 becomes index 2 (March 1). With no mes
        // the period opens on January 1.
        Date dataInicial = dia(ano, mes != null ? mes - 1 : 0, 1);
        // With no mes the period closes on the last day of December (index 11). Otherwise it
        // closes on the last day of that single month.
        Date dataFinal = fimMes(ano, mes != null ? mes - 1 : 11);
        File arquivo = new File((String) request.getAttribute("diretorioArquivo"));
        // A path naming a folder gets the fixed file name inside it. Any other path is used as the
        // file itself.
        if (arquivo.isDirectory()) {
            arquivo = new File(arquivo, "sped_contabil.txt");
        }
        // dataFinal is midnight of the last day, so adding 24 hours makes "depois" midnight of the
        // next day. An account registered at any hour of the last day is then kept. Accounts with
        // no registration date are always kept. The order by code is the order of the I050 lines.
        List<PlanoConta> contas = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoConta p where p.dataCadastro is null or p.dataCadastro < :depois order by p.codigo")
                .setParameter("depois", new Date(dataFinal.getTime() + 24L * 60 * 60 * 1000)).list();

        // Takes the entity of the first mapped account in code order. This stays null when no
        // account has a referential mapping. Only the 2019 opening writes it.
        String entidadeReferencial = null;
        for (PlanoConta c : contas) {
            if (entidadeReferencial == null && c.getPlanoContaSped() != null && c.getPlanoContaSped().getEntResponsavelPCSped() != null) {
                entidadeReferencial = c.getPlanoContaSped().getEntResponsavelPCSped().getCodigo();
            }
        }
        ArquivoSped a = new ArquivoSped();
        bloco0(a, request, empresa, dataInicial, dataFinal, leiaute, entidadeReferencial);
        // Line count before block I. The I990 total is the lines written since then, plus one for
        // I990 itself.
        int inicio = a.getQuantidadeLinhas();
        a.linha("I001", "0");
        // The version field is the layout number with ".00", so layout 7 writes "7.00".
        a.linha("I010", "G", leiaute + ".00");
        a.linha("I030", "TERMO DE ABERTURA", texto(request.getAttribute("numOrdem")), (String) request.getAttribute("natOperacao"), ArquivoSped.QTD_LINHAS,
                empresa.getPessoa().getNome(), digitos(empresa.getEmpresaDados().getInscJuntaComercial()), digitos(cnpj(empresa)),
                data((Date) request.getAttribute("dataArquivamento")), null, cidade(empresa) != null ? cidade(empresa).getDescricao() : null,
                data((Date) request.getAttribute("dataEncerramentoExercicio")));
        // One I050 per account of the chart, synthetic ones included. The level comes from the
        // code, and the superior account is searched in the same list.
        for (PlanoConta c : contas) {
            a.linha("I050", data(c.getDataCadastro()), c.getNaturezaOperacaoPC() != null ? c.getNaturezaOperacaoPC().getCodigo() : null,
                    analitica(c) ? "A" : "S", String.valueOf(UtilityPlanoConta.getNivelPlanoContaChar(c.getCodigo())), c.getCodigo(),
                    contaSuperior(c, contas), c.getDescricao());
            // Only analytic accounts with a referential account get an I051. Layout 7 leaves the
            // entity out, since the opening carries it. Older layouts put the entity first, then
            // an empty field, then the referential code.
            if (analitica(c) && c.getPlanoContaSped() != null) {
                PlanoContaSped ref = c.getPlanoContaSped();
                if (leiaute >= 7) {
                    a.linha("I051", null, ref.getCodigo());
                } else {
                    a.linha("I051", ref.getEntResponsavelPCSped() != null ? ref.getEntResponsavelPCSped().getCodigo() : null, null, ref.getCodigo());
                }
            }
        }
        // The order is fixed: monthly balances (I150/I155), then the lots (I200/I250), then the
        // pre-closing balances that blocoILancamentos writes last.
        blocoISaldos(a, request, grupo, ano, mes);
        blocoILancamentos(a, grupo, dataInicial, dataFinal);
        a.linha("I990", String.valueOf(a.getQuantidadeLinhas() - inicio + 1));

        // The count restarts for block J, so J990 counts only J lines.
        inicio = a.getQuantidadeLinhas();
        a.linha("J001", "0");
        // Only Boolean.TRUE writes the statements. A null or any other value skips J005, J100 and
        // J150.
        if (Boolean.TRUE.equals(request.getAttribute("gerarBalancete"))) {
            blocoJDemonstracoes(a, request, grupo, dataInicial, dataFinal, contas, leiaute);
        }
        a.linha("J900", "TERMO DE ENCERRAMENTO", texto(request.getAttribute("numOrdem")), (String) request.getAttribute("natOperacao"),
                empresa.getPessoa().getNome(), ArquivoSped.QTD_LINHAS, data(dataInicial), data(dataFinal));
        // Each map is one signatory, keyed by field name. A null list writes no J930.
        List<Map> assinantes = (List<Map>) request.getAttribute("assinantesHash");
        if (assinantes != null) {
            for (Map s : assinantes) {
                List<String> campos = new ArrayList<>();
                String cod = (String) s.get("COD_FUNCAO_ASSINANTE");
                campos.add((String) s.get("NOME_ASSINANTE"));
                campos.add(digitos((String) s.get("CPF_ASSINANTE")));
                campos.add((String) s.get("FUNCAO_ASSINANTE"));
                campos.add(cod);
                campos.add((String) s.get("CRC_ASSINANTE"));
                // From layout 3 on, five more fields follow the CRC: e-mail, phone digits, the
                // CRC's state, its sequence number and its validity date.
                if (leiaute >= 3) {
                    campos.add((String) s.get("EMAIL_ASSINANTE"));
                    campos.add(digitos((String) s.get("TELEFONE_ASSINANTE")));
                    UnidadeFederativa uf = (UnidadeFederativa) s.get("UF_CRC_ASSINANTE");
                    campos.add(uf != null ? uf.getSigla() : null);
                    campos.add((String) s.get("NR_SEQ_CRC_ASSINANTE"));
                    campos.add(data((Date) s.get("DATA_VAL_CRC_ASSINANTE")));
                }
                // Layout 5 and later add the responsible flag. Only a Short of 1 gives "S"; null
                // or any other value gives "N".
                if (leiaute >= 5) {
                    Short responsavel = (Short) s.get("RESPONSAVEL");
                    campos.add(responsavel != null && responsavel == 1 ? "S" : "N");
                }
                a.linha("J930", campos.toArray(new String[0]));
            }
        }
        // As with I990: for example, J001, J900 and two J930 leave a difference of 3, and the +1
        // makes J990 report 4.
        a.linha("J990", String.valueOf(a.getQuantidadeLinhas() - inicio + 1));
        // encerrar runs only after the last J line, so every register is written before the file
        // is closed and saved to arquivo.
        a.encerrar();
        return a.gravar(arquivo);
    }

    /**
     * The opening; from the layout of 2019 on it names the entity of the referential chart, which
     * the mappings of the accounts (I051) no longer carry.
     */
    private void bloco0(ArquivoSped a, CoreRequestContext request, Empresa empresa, Date dataInicial, Date dataFinal, int leiaute, String entidadeReferencial) {
        // The company's Complemento and address city may each be absent. Every field read from
        // them falls back to an empty field.
        Complemento comp = empresa.getPessoa().getComplemento();
        Cidade cidade = cidade(empresa);
        Integer situacao = (Integer) request.getAttribute("situacao");
        List<String> campos = new ArrayList<>();
        campos.add("LECD");
        campos.add(data(dataInicial));
        campos.add(data(dataFinal));
        campos.add(empresa.getPessoa().getNome());
        campos.add(digitos(cnpj(empresa)));
        campos.add(cidade != null && cidade.getUf() != null ? cidade.getUf().getSigla() : null);
        campos.add(comp != null ? digitos(comp.getInscEst()) : null);
        campos.add(cidade != null ? cidade.getCodIbge() : null);
        campos.add(comp != null ? comp.getInscricaoMunicipal() : null);
        // A situation of 0, a negative one or none leaves the field empty. Only positive codes are
        // written.
        campos.add(situacao != null && situacao > 0 ? String.valueOf(situacao) : null);
        // Layouts 2 and later add the start indicator, NIRE existence, purpose, substitution hash
        // and entity fields. The substituted NIRE sits between the hash and the entity only in
        // layouts 2 and 3.
        if (leiaute >= 2) {
            campos.add(texto(request.getAttribute("situacaoInicioPeriodo")));
            campos.add(texto(request.getAttribute("existenciaNIRE")));
            campos.add(texto(request.getAttribute("finalidadeEscrituracao")));
            campos.add((String) request.getAttribute("hashSubstituicao"));
            if (leiaute <= 3) {
                campos.add((String) request.getAttribute("substituicaoNIRE"));
            }
            campos.add(texto(request.getAttribute("entidade")));
        }
        // Layout 3 and later add the ECD type, the SCP code, an empty field and the consolidated
        // flag. That flag is "S" only for a Short of 1.
        if (leiaute >= 3) {
            campos.add(texto(request.getAttribute("tipoECD")));
            campos.add((String) request.getAttribute("codigoSCP"));
            campos.add(null);
            Short consolidada = (Short) request.getAttribute("escrituracaoConsolidada");
            campos.add(consolidada != null && consolidada == 1 ? "S" : "N");
        }
        // Layout 7 appends two fixed "0" fields and the referential entity found in the chart.
        // That entity may be null.
        if (leiaute >= 7) {
            campos.add("0");
            campos.add("0");
            campos.add(entidadeReferencial);
        }
        a.linha("0000", campos.toArray(new String[0]));
        a.linha("0001", "0");
        // Block 0 always has exactly these three lines, so its total is the constant "3".
        a.linha("0990", "3");
    }

    /**
     * One I150 a month of the period, with the I155 of the analytic accounts: all of them, or
     * with "saldosComMovimentacoes" only those with a balance or an entry in the month.
     */
    private void blocoISaldos(ArquivoSped a, CoreRequestContext request, GrupoEmpresa grupo, Integer ano, Integer mes) {
        Short comMovimento = (Short) request.getAttribute("saldosComMovimentacoes");
        // Both bounds are 0-based months. With no mes they span 0 to 11 and write twelve I150s;
        // with mes 5 both are 4 and write a single month.
        int primeiro = mes != null ? mes - 1 : 0;
        int ultimo = mes != null ? mes - 1 : 11;
        for (int m = primeiro; m <= ultimo; m++) {
            Date inicio = dia(ano, m, 1);
            Date fim = fimMes(ano, m);
            a.linha("I150", data(inicio), data(fim));
            // A flag of 1 asks only for analytic accounts with some value or a non-zero balance.
            // Null or any other value asks for every analytic balance.
            for (SaldoContaContabil s : saldos(grupo, inicio, fim, comMovimento != null && comMovimento == 1
                    ? EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0 : EnumConstantsTipoSaldoRetorno.TODOS_SALDOS,
                    EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO)) {
                // Balances are written as magnitudes with a D/C indicator. An opening balance of
                // -150.0 gives valor(150.0) and "C". The month's debits and credits are written as
                // they come.
                a.linha("I155", s.getCodigoPlanoConta(), null, valor(Math.abs(s.getSaldoAnterior())), dc(s.getSaldoAnterior()),
                        valor(s.getValorDebito()), valor(s.getValorCredito()), valor(Math.abs(s.getSaldoAtual())), dc(s.getSaldoAtual()));
            }
        }
    }

    /**
     * One I200 a lot of the period, with an I250 for each side of its entries; the lots of a
     * closing are marked "E". Then the closings' result balances before them (I350/I355).
     */
    private void blocoILancamentos(ArquivoSped a, GrupoEmpresa grupo, Date dataInicial, Date dataFinal) {
        // Entries of every company in the group whose lot date falls in the period. Sorting by lot
        // date, lot and entry keeps each lot's entries together and in order.
        List<Lancamento> lancamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Lancamento l where l.loteContabil.dataLote between :inicio and :fim"
                        + " and l.loteContabil.empresa.empresaDados.grupoEmpresa = :grupo order by l.loteContabil.dataLote, l.loteContabil.identificador, l.identificador")
                .setParameter("inicio", dataInicial).setParameter("fim", dataFinal).setParameter("grupo", grupo).list();
        // Closings of the group whose end date lies in the period, oldest first. Each one gives an
        // I350 below.
        List<EncerramentoContabil> encerramentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from EncerramentoContabil e where e.grupoEmpresa = :grupo and e.dataFinal between :inicio and :fim order by e.dataFinal")
                .setParameter("inicio", dataInicial).setParameter("fim", dataFinal).setParameter("grupo", grupo).list();
        // The result and profit/loss lots of all the group's closings, with no date filter. A lot
        // in this list is written as a closing lot.
        List<LoteContabil> lotesEncerramento = CoreBdUtil.getInstance().getSession()
                .createQuery("select l from EncerramentoContabil e, LoteContabil l where e.grupoEmpresa = :grupo"
                        + " and (e.loteLancRes = l or e.loteLancLucroPrejuizo = l)").setParameter("grupo", grupo).list();
        // The LinkedHashMap keeps the lots in the order their first entry came from the query, so
        // I200 lines follow lot date. Entries share a key only when their LoteContabil objects are
        // equal.
        Map<LoteContabil, List<Lancamento>> lotes = new LinkedHashMap<>();
        for (Lancamento l : lancamentos) {
            lotes.computeIfAbsent(l.getLoteContabil(), k -> new ArrayList<>()).add(l);
        }
        for (Map.Entry<LoteContabil, List<Lancamento>> e : lotes.entrySet()) {
            LoteContabil lote = e.getKey();
            // The lot total sums only entries that have a debit account. For example, an entry of
            // 100 with both sides and one of 50 with only a credit give 100.
            double total = 0.0;
            for (Lancamento l : e.getValue()) {
                total += l.getPlanoContaDeb() != null ? l.getValor() : 0.0;
            }
            // The lot number is used when set. Otherwise the lot's identifier is written.
            a.linha("I200", String.valueOf(lote.getNumeroLote() != null ? lote.getNumeroLote() : lote.getIdentificador()), data(lote.getDataLote()),
                    valor(total), lotesEncerramento.contains(lote) ? "E" : "N");
            // Each entry gives up to two I250: a D line for its debit account and a C line for its
            // credit account. Both carry the same value and history.
            for (Lancamento l : e.getValue()) {
                if (l.getPlanoContaDeb() != null) {
                    a.linha("I250", l.getPlanoContaDeb().getCodigo(), null, valor(l.getValor()), "D", null, null, l.getHistorico(), null);
                }
                if (l.getPlanoContaCred() != null) {
                    a.linha("I250", l.getPlanoContaCred().getCodigo(), null, valor(l.getValor()), "C", null, null, l.getHistorico(), null);
                }
            }
        }
        for (EncerramentoContabil enc : encerramentos) {
            a.linha("I350", data(enc.getDataFinal()));
            // For each closing, only analytic accounts (marca 1) of result nature "04" with a
            // non-zero balance before the closing are read, ordered by code.
            List<Object[]> saldos = CoreBdUtil.getInstance().getSession()
                    .createQuery("select s.conta.codigo, s.saldoAntesEnc from SaldoContaAno s where s.encerramentoContabil = :enc"
                            + " and s.conta.marca = :analitica and s.conta.naturezaOperacaoPC.codigo = :resultado and s.saldoAntesEnc <> 0 order by s.conta.codigo")
                    .setParameter("enc", enc).setParameter("analitica", ANALITICA).setParameter("resultado", "04").list();
            for (Object[] s : saldos) {
                double saldo = (Double) s[1];
                // A balance of -80.0 before the closing gives valor(80.0) and "C".
                a.linha("I355", (String) s[0], null, valor(Math.abs(saldo)), dc(saldo));
            }
        }
    }

    /**
     * The balance sheet (J100, accounts of nature 01 to 03) and the income statement (J150,
     * nature 04; accounts without value only with "contasZeradasDRE") of the period, at every
     * level of the chart. From the layout of 2019 on both name whether the line totals others
     * (T) or details (D) and the line above it, and the statement numbers its lines.
     */
    private void blocoJDemonstracoes(ArquivoSped a, CoreRequestContext request, GrupoEmpresa grupo, Date dataInicial, Date dataFinal,
            List<PlanoConta> contas, int leiaute) {
        Short zeradas = (Short) request.getAttribute("contasZeradasDRE");
        a.linha("J005", data(dataInicial), data(dataFinal), texto(request.getAttribute("tipoDemBalancete")), null);
        // Only accounts with a nature enter the map. Balances of accounts without one find no
        // entry and are skipped below.
        Map<String, PlanoConta> porCodigo = new HashMap<>();
        for (PlanoConta c : contas) {
            if (c.getNaturezaOperacaoPC() != null) {
                porCodigo.put(c.getCodigo(), c);
            }
        }
        // One call for the whole period at every level of the chart. Synthetic accounts get
        // J100/J150 lines as totals.
        List<SaldoContaContabil> saldos = saldos(grupo, dataInicial, dataFinal, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
        List<String[]> dre = new ArrayList<>();
        for (SaldoContaContabil s : saldos) {
            PlanoConta c = porCodigo.get(s.getCodigoPlanoConta());
            if (c == null) {
                continue;
            }
            String natureza = c.getNaturezaOperacaoPC().getCodigo();
            String nivel = String.valueOf(UtilityPlanoConta.getNivelPlanoContaChar(c.getCodigo()));
            // Analytic accounts are detail lines (D). Any other account, including one with no
            // marca, is a total (T).
            String tipo = analitica(c) ? "D" : "T";
            if ("01".equals(natureza) || "02".equals(natureza) || "03".equals(natureza)) {
                // Nature 01 goes to the assets group "A". Natures 02 and 03 go to "P".
                String grupoBalanco = "01".equals(natureza) ? "A" : "P";
                // Layout 7 writes code, type, level and superior account, then the previous
                // balance before the current one, then an empty field. Older layouts write the
                // current balance first and have no type or superior account.
                if (leiaute >= 7) {
                    a.linha("J100", c.getCodigo(), tipo, nivel, contaSuperior(c, contas), grupoBalanco, c.getDescricao(),
                            valor(Math.abs(s.getSaldoAnterior())), dc(s.getSaldoAnterior()), valor(Math.abs(s.getSaldoAtual())), dc(s.getSaldoAtual()), null);
                } else {
                    a.linha("J100", c.getCodigo(), nivel, grupoBalanco, c.getDescricao(), valor(Math.abs(s.getSaldoAtual())),
                            dc(s.getSaldoAtual()), valor(Math.abs(s.getSaldoAnterior())), dc(s.getSaldoAnterior()));
                }
            } else if ("04".equals(natureza)) {
                // The result is debits minus credits. Debit 300 and credit 500 give -200: the
                // value 200, group "R" and indicator "C". A result of exactly 0 is written only
                // with the flag set to 1, and it falls in "R".
                double resultado = s.getValorDebito() - s.getValorCredito();
                if (resultado != 0 || (zeradas != null && zeradas == 1)) {
                    String grupoDre = resultado > 0 ? "D" : "R";
                    if (leiaute >= 7) {
                        // Layout 7 numbers the lines from 1 in the order they are kept. It writes
                        // a fixed opening value of 0 with "D" before the period's result.
                        dre.add(new String[]{String.valueOf(dre.size() + 1), c.getCodigo(), tipo, nivel, contaSuperior(c, contas), c.getDescricao(),
                            valor(0.0), "D", valor(Math.abs(resultado)), dc(resultado), grupoDre, null});
                    } else {
                        dre.add(new String[]{c.getCodigo(), nivel, c.getDescricao(), valor(Math.abs(resultado)), grupoDre});
                    }
                }
            }
        }
        // The J150 lines are held until the loop ends. This puts every J150 after every J100,
        // whatever order the balances came in.
        for (String[] d : dre) {
            a.linha("J150", d);
        }
    }

    private static List<SaldoContaContabil> saldos(GrupoEmpresa grupo, Date inicio, Date fim, EnumConstantsTipoSaldoRetorno retorno,
            EnumConstantsNivelContaRet nivel) {
        // A new request carries the group's identifier, not the entity, and always the general
        // balance type, for ServiceSaldoConta.findSaldosConta.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", inicio);
        r.setAttribute("dataFinal", fim);
        r.setAttribute("grupoEmpresa", grupo.getIdentificador());
        r.setAttribute("tipoSaldoRet", retorno);
        r.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
        r.setAttribute("nivel", nivel);
        return new ServiceSaldoConta().findSaldosConta(r);
    }

    /**
     * The synthetic account right above: the longest code of a synthetic account that this one
     * begins with.
     */
    private static String contaSuperior(PlanoConta conta, List<PlanoConta> contas) {
        // Analytic accounts and the account itself are never candidates. With no synthetic prefix
        // matching, the result is null. For example, with synthetic "1.00.00" and "1.01.00",
        // account "1.01.01" matches the prefixes "1" and "1.01" and gets "1.01.00", the longer
        // one.
        String superior = null;
        for (PlanoConta c : contas) {
            String prefixo = prefixo(c.getCodigo());
            if (!analitica(c) && !c.getCodigo().equals(conta.getCodigo()) && conta.getCodigo().startsWith(prefixo)
                    && (superior == null || prefixo.length() > prefixo(superior).length())) {
                superior = c.getCodigo();
            }
        }
        return superior;
    }

    private static String prefixo(String codigo) {
        // Strips the run of trailing zeros and dots. "1.01.00" gives "1.01" and "1.00.00" gives
        // "1".
        return codigo.replaceAll("[0.]+$", "");
    }

    private static boolean analitica(PlanoConta c) {
        // A null marca counts as synthetic. Such accounts get "S" in I050 and "T" in the
        // statements.
        return c.getMarca() != null && c.getMarca() == ANALITICA;
    }

    private static String cnpj(Empresa empresa) {
        return empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null;
    }

    private static Cidade cidade(Empresa empresa) {
        Endereco end = empresa.getPessoa().getEndereco();
        return end != null ? end.getCidade() : null;
    }

    private static String dc(double saldo) {
        // Zero and positive balances are debit. Only a negative one is credit.
        return saldo < 0 ? "C" : "D";
    }

    /**
     * The month is 0-based, as GregorianCalendar expects, and the time is midnight.
     */
    private static Date dia(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes, dia).getTime();
    }

    private static Date fimMes(int ano, int mes) {
        GregorianCalendar g = new GregorianCalendar(ano, mes, 1);
        // getActualMaximum gives 31, 30, 28 or 29 as the month and year require. The time stays at
        // midnight of that day.
        g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
        return g.getTime();
    }

    private static String texto(Object o) {
        // Null stays null, so the field is left empty. Any other object is written through
        // String.valueOf.
        return o != null ? String.valueOf(o) : null;
    }
}
