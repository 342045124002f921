/*
 * Builds fixed-width 240-character CNAB records as strings and writes them out as remittance
 * files, and reads payroll return files back. Each of the three generators collects its lines in
 * order: a file header, batch headers, detail segments, batch trailers and a file trailer. It then
 * hands them to gravar, which checks every line's length before anything is written. The private
 * helpers num, alfa, valor and data format each field. segmentoA is shared by payment and payroll
 * files and puts the item's identifier in "seu número", which getRetornoFolhaCnab and
 * imprimirComprovantePgtoFolha read back from positions 73 to 92.
 */
package mentorcore.service.impl.cnab;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OcorrRetCnabFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Session;

/**
 * The CNAB 240 (FEBRABAN) remittance files of the borderôs: collection (segments P and Q, one
 * batch), payment (segments A for credits and J for bank slips, one batch per launch form) and
 * payroll (salary credits in segment A), and the payroll's return.
 * Each record is 240 characters; the company's account fields the registry does not hold stay
 * zero.
 */
public class ServiceCnab extends CoreService {

    /**
     * Separates records, and gravar also appends it after the last record, so the file ends with a
     * line break.
     */
    private static final String FIM_LINHA = "\r\n";

    /**
     * Writes the collection remittance ("remessa") to "file" and returns the file; what was
     * already received of a title goes as its abatement, so the bank collects its balance.
     */
    public File gerarArquivoRemessaCobranca(CoreRequestContext r) throws ExceptionService {
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) r.getAttribute("remessa");
        File file = (File) r.getAttribute("file");
        // getBanco throws before any line is built when the wallet has no bank number, so no
        // partial file is written.
        String banco = getBanco(remessa.getCarteiraCobranca());
        Empresa empresa = remessa.getEmpresa();
        // The date also fills the header's time field; with no generation date the current moment
        // is used, so regenerating the same remittance gives a different header.
        Date data = remessa.getDataGeracao() != null ? remessa.getDataGeracao() : new Date();
        List<String> linhas = new ArrayList<>();
        linhas.add(headerArquivo(banco, empresa, data, remessa.getNumeroRemessa()));
        // Header of the single batch 0001 (type 1, operation R, service 01, layout 045); its
        // fields add up to 240 (3+4+1+1+2+2+3+1+1+15+20+20+30+80+8+8+8+33), which gravar checks.
        linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("1").append("R").append("01").append(alfa("", 2))
                .append("045").append(" ").append(tipoInscricao(empresa.getPessoa())).append(num(inscricao(empresa.getPessoa()), 15))
                .append(alfa("", 20)).append(contaEmpresa()).append(alfa(empresa.getPessoa().getNome(), 30)).append(alfa("", 80))
                .append(num(remessa.getNumeroRemessa(), 8)).append(data(data)).append(num(0, 8)).append(alfa("", 33)).toString());
        // Sequence within the batch, shared by segments P and Q: the first title gets P as 1 and Q
        // as 2, the next one 3 and 4.
        int registro = 0;
        double total = 0.0;
        for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
            Titulo t = item.getItemBordero().getTitulo();
            Pessoa sacado = t.getPessoa();
            // Interest code 1 with the due date is used only when a positive daily interest is
            // set; otherwise code 3 with zeros. Discount code 1 with its date is used only when a
            // limit date exists. The abatement is value minus balance: a title of 100.00 with a
            // balance of 60.00 sends 40.00.
            linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("3").append(num(++registro, 5)).append("P").append(" ")
                    .append("01").append(contaEmpresa()).append(alfa(t.getNumeroBanco(), 20)).append("1").append("1").append("1").append("2").append("2")
                    .append(alfa(String.valueOf(t.getIdentificador()), 15)).append(data(t.getDataVencimento())).append(valor(t.getValor(), 15))
                    .append(num(0, 5)).append(" ").append("02").append("N").append(data(t.getDataEmissao()))
                    .append(t.getVrJurosDia() != null && t.getVrJurosDia() > 0 ? "1" : "3").append(t.getVrJurosDia() != null && t.getVrJurosDia() > 0 ? data(t.getDataVencimento()) : num(0, 8))
                    .append(valor(t.getVrJurosDia(), 15)).append(t.getDataLimiteDesconto() != null ? "1" : "0")
                    .append(t.getDataLimiteDesconto() != null ? data(t.getDataLimiteDesconto()) : num(0, 8)).append(valor(t.getVrDescontoCondicional(), 15))
                    .append(valor(0.0, 15)).append(valor(t.getValorSaldo() != null && t.getValor() != null ? t.getValor() - t.getValorSaldo() : 0.0, 15))
                    .append(alfa(String.valueOf(t.getIdentificador()), 25)).append("3").append("00")
                    .append("0").append("000").append("09").append(num(0, 10)).append(" ").toString());
            // A payer without an address gets blank address fields and a zero-filled CEP;
            // somenteDigitos turns "12345-678" into "12345678".
            Endereco e = sacado.getEndereco();
            String cep = e != null ? somenteDigitos(e.getCep()) : "";
            linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("3").append(num(++registro, 5)).append("Q").append(" ")
                    .append("01").append(tipoInscricao(sacado)).append(num(inscricao(sacado), 15)).append(alfa(sacado.getNome(), 40))
                    .append(alfa(e != null ? e.getLogradouro() + (e.getNumero() != null ? ", " + e.getNumero() : "") : "", 40))
                    .append(alfa(e != null ? e.getBairro() : "", 15)).append(num(cep, 8))
                    .append(alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 15))
                    .append(alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2))
                    .append("0").append(num(0, 15)).append(alfa("", 40)).append("000").append(alfa("", 20)).append(alfa("", 8)).toString());
            // The batch total sums face values, not balances; a title without a value adds
            // nothing.
            total += t.getValor() != null ? t.getValor() : 0.0;
        }
        // registro + 2 adds the batch header and this trailer, so two titles give 4 segments and a
        // count of 6; the second count is the number of titles.
        linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("5").append(alfa("", 9)).append(num(registro + 2, 6))
                .append(num(remessa.getItemRemessaCobranca().size(), 6)).append(valor(total, 17)).append(num(0, 69)).append(alfa("", 125)).toString());
        // linhas.size() + 1 counts every record so far plus this trailer: file header, batch
        // header, 4 segments and batch trailer make 7, so the count is 8.
        linhas.add(trailerArquivo(banco, 1, linhas.size() + 1));
        return gravar(file, linhas);
    }

    /**
     * Writes the payment remittance ("remessa") to "file" and returns the file: one batch per
     * launch form, bank slips (forms 30 and 31) in segment J, the other forms in segment A.
     */
    public File gerarArquivoRemessaPagamento(CoreRequestContext r) throws ExceptionService {
        RemessaCnabPagamento remessa = (RemessaCnabPagamento) r.getAttribute("remessa");
        File file = (File) r.getAttribute("file");
        String banco = getBanco(remessa.getCarteiraCobranca());
        Empresa empresa = remessa.getEmpresa();
        Date data = remessa.getDataGeracao() != null ? remessa.getDataGeracao() : new Date();
        // LinkedHashMap groups items by launch form and keeps the forms in order of first
        // appearance, so batch numbers follow that order even when forms are mixed in the
        // remittance.
        Map<String, List<ItemBorderoPagamento>> lotes = new LinkedHashMap<>();
        for (ItemRemessaCnabPagamento item : remessa.getItemRemessaPagamento()) {
            String forma = item.getItemBordero().getFormaLancamento().getCodigo();
            lotes.computeIfAbsent(forma, k -> new ArrayList<>()).add(item.getItemBordero());
        }
        List<String> linhas = new ArrayList<>();
        linhas.add(headerArquivo(banco, empresa, data, remessa.getNumeroRemessa()));
        int lote = 0;
        for (Map.Entry<String, List<ItemBorderoPagamento>> l : lotes.entrySet()) {
            lote++;
            // Forms 30 and 31 go in segment J under batch layout 030; every other form goes in
            // segment A under 045.
            boolean boleto = "30".equals(l.getKey()) || "31".equals(l.getKey());
            ItemBorderoPagamento primeiro = l.getValue().get(0);
            // The first item's form gives the service type for the whole batch, or 20 when the
            // form has none.
            String servico = primeiro.getFormaLancamento().getTipoServico() != null ? primeiro.getFormaLancamento().getTipoServico().getCodigo() : "20";
            linhas.add(headerLotePagamento(banco, lote, servico, l.getKey(), boleto ? "030" : "045", empresa));
            int registro = 0;
            double total = 0.0;
            for (ItemBorderoPagamento item : l.getValue()) {
                Titulo t = item.getTitulo();
                // The first 13 positions of each detail record are bank, batch, record type 3 and
                // the sequence, which restarts at 1 in each batch.
                StringBuilder s = new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("3").append(num(++registro, 5));
                if (boleto) {
                    // Keeps only the digits of the bar code, zero-filled to 44. Then come the
                    // payee's name, due date, title value and discount, payment date and value
                    // paid, and the title's identifier in the 20 positions of the payer's own
                    // number.
                    s.append("J").append("0").append("00").append(num(somenteDigitos(t.getCodigoDeBarras()), 44)).append(alfa(t.getPessoa().getNome(), 30))
                            .append(data(t.getDataVencimento())).append(valor(t.getValor(), 15)).append(valor(t.getVrDescontoCondicional(), 15))
                            .append(valor(0.0, 15)).append(data(item.getDataPagamento())).append(valor(item.getValorPago(), 15)).append(num(0, 15))
                            .append(alfa(String.valueOf(t.getIdentificador()), 20)).append(alfa("", 20)).append("09").append(alfa("", 6)).append(alfa("", 10));
                } else {
                    // Forms 41 and 43 take clearing code 018, form 03 takes 700, and any other
                    // form takes 000.
                    String camara = "41".equals(l.getKey()) || "43".equals(l.getKey()) ? "018" : "03".equals(l.getKey()) ? "700" : "000";
                    s.append(segmentoA(camara, item.getContaBancaria(), t.getPessoa().getNome(), t.getIdentificador(), item.getDataPagamento(), item.getValorPago()));
                }
                linhas.add(s.toString());
                // Batch totals add the values paid, not the titles' values.
                total += item.getValorPago() != null ? item.getValorPago() : 0.0;
            }
            linhas.add(trailerLotePagamento(banco, lote, registro, total));
        }
        // The batch count is the number of distinct launch forms; an empty remittance writes only
        // the two file records, with 0 batches and a record count of 2.
        linhas.add(trailerArquivo(banco, lote, linhas.size() + 1));
        return gravar(file, linhas);
    }

    /**
     * The payroll payments of the period not yet sent to the bank: with "tipoRemessaFolha" 0 the
     * payrolls (net pay of each collaborator's payroll movement, paid on its period's payment date,
     * event = the period's kind of payroll), with 1 the vacations (event 1) and terminations
     * (event 3). Only collaborators with an active salary account at the bank of
     * "cnabFolhaAtivos" come. A payment already in a remittance stays out, unless
     * "buscarRejeitados" is 1 and the bank rejected it (an item with occurrences and no return).
     */
    public List<ItemRemessaFolhaCnab> getItensRemessaFolhaCnab(CoreRequestContext r) {
        // The payment dates bound the period inclusively; the HQL uses between.
        Date inicio = (Date) r.getAttribute("dataPgtoInicial");
        Date fim = (Date) r.getAttribute("dataPgtoFinal");
        String banco = ((CnabFolhaAtivos) r.getAttribute("cnabFolhaAtivos")).getNrBanco();
        // The flag must be the Short 1: an Integer 1, null or any other value leaves rejected
        // payments out.
        boolean rejeitados = Short.valueOf((short) 1).equals(r.getAttribute("buscarRejeitados"));
        List<ItemRemessaFolhaCnab> itens = new ArrayList<>();
        // Likewise, only the Short 1 selects vacations and terminations; anything else, null
        // included, selects payrolls.
        if (Short.valueOf((short) 1).equals(r.getAttribute("tipoRemessaFolha"))) {
            // Vacations reach their collaborator through the acquisition period and their net
            // value through vrLiquidoFerias.
            for (Object[] o : pagamentosFolha("FeriasColaborador", "periodoAqFeriasColab.colaborador", "dataPagamento", "vrLiquidoFerias", "feriasColaborador", inicio, fim, banco, rejeitados)) {
                ItemRemessaFolhaCnab i = novoItemRemessaFolha(o, (short) 1);
                i.setFeriasColaborador((FeriasColaborador) o[0]);
                itens.add(i);
            }
            for (Object[] o : pagamentosFolha("Recisao", "colaborador", "dataPagamento", "vlrLiquido", "recisao", inicio, fim, banco, rejeitados)) {
                ItemRemessaFolhaCnab i = novoItemRemessaFolha(o, (short) 3);
                i.setRecisao((Recisao) o[0]);
                itens.add(i);
            }
        } else {
            // A payroll movement is filtered and dated by its period opening's payment date.
            for (Object[] o : pagamentosFolha("MovimentoFolha", "colaborador", "aberturaPeriodo.dataPagamento", "vrSalarioLiquido", "movimentoFolha", inicio, fim, banco, rejeitados)) {
                MovimentoFolha m = (MovimentoFolha) o[0];
                TipoCalculo tipo = m.getAberturaPeriodo().getTipoCalculo();
                // The event is the calculation type's kind of payroll, or 0 when the type or its
                // kind is missing.
                ItemRemessaFolhaCnab i = novoItemRemessaFolha(o, tipo != null && tipo.getTipoFolha() != null ? tipo.getTipoFolha() : (short) 0);
                i.setMovimentoFolha(m);
                itens.add(i);
            }
        }
        return itens;
    }

    /**
     * Rows (payment, collaborator, date, value) of the entity's positive payments in the period;
     * the property names are this class's constants, the values are bound.
     */
    private List<Object[]> pagamentosFolha(String entidade, String colaborador, String data, String valor, String itemProp, Date inicio, Date fim, String banco, boolean rejeitados) {
        // The first subquery keeps collaborators with an active salary account at the bank.
        // Without rejeitados, the second drops any payment that is already in some item. With
        // rejeitados it drops only payments that have an item with a return or with no
        // occurrences, so a payment whose every item has occurrences and no return comes back.
        // Rows are sorted by collaborator name.
        String hql = "select x, x." + colaborador + ", x." + data + ", x." + valor + " from " + entidade + " x where x." + data + " between :inicio and :fim and x." + valor + " > 0"
                + " and exists (select c.identificador from ContaSalarioColaborador c where c.pessoa = x." + colaborador + ".pessoa and c.ativo = 1 and c.instituicaoValor.nrBanco = :banco)"
                + " and not exists (select i.identificador from ItemRemessaFolhaCnab i where i." + itemProp + " = x"
                + (rejeitados ? " and (i.retornoFolhaCnab is not null or i.ocorrRetCnabFolha is empty))" : ")")
                + " order by x." + colaborador + ".pessoa.nome";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("inicio", inicio).setParameter("fim", fim).setParameter("banco", banco).list();
    }

    /**
     * The column order follows pagamentosFolha's select: 0 payment, 1 collaborator, 2 date, 3
     * value. Each caller sets the payment itself from column 0.
     */
    private ItemRemessaFolhaCnab novoItemRemessaFolha(Object[] o, Short tipoEvento) {
        ItemRemessaFolhaCnab i = new ItemRemessaFolhaCnab();
        i.setColaborador((Colaborador) o[1]);
        i.setDataPgto((Date) o[2]);
        i.setValorPgto((Double) o[3]);
        i.setTipoEvento(tipoEvento);
        return i;
    }

    /**
     * Takes the title "idTitulo" off the payroll remittance items that hold it and deletes it.
     */
    public void deleteTituloFromItemRemessaFolhaCnab(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Titulo t = s.get(Titulo.class, (Long) r.getAttribute("idTitulo"));
        if (t != null) {
            // The bulk update unlinks every item before the delete, so none still refers to the
            // title when it goes. An unknown identifier does nothing.
            s.createQuery("update ItemRemessaFolhaCnab set titulo = null where titulo = :titulo").setParameter("titulo", t).executeUpdate();
            s.delete(t);
        }
    }

    /**
     * Writes the payroll remittance "arquivoRemessaFolha" into the folder "file" (or to "file"
     * itself when it is not a folder) and returns the file: one batch of salary credits (service
     * 30, launch form 01, credit in current account) with a segment A per item, paid on the
     * company's debit date; "seu número" is the item's identifier, which the return reads back.
     */
    public File criarArquivoRemessaFolha(CoreRequestContext r) throws ExceptionService {
        RemessaFolhaCnab remessa = (RemessaFolhaCnab) r.getAttribute("arquivoRemessaFolha");
        File file = (File) r.getAttribute("file");
        if (file.isDirectory()) {
            // A folder gets a file named after the remittance: remittance 15 is written to
            // REMESSA_FOLHA_15.REM inside it.
            file = new File(file, "REMESSA_FOLHA_" + remessa.getIdentificador() + ".REM");
        }
        // The bank comes from the payroll layout's CNAB settings, not from a wallet, so getBanco's
        // check does not apply here.
        String banco = remessa.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco();
        Empresa empresa = remessa.getEmpresa();
        Date data = remessa.getDataCadastro() != null ? remessa.getDataCadastro() : new Date();
        List<String> linhas = new ArrayList<>();
        // The remittance's identifier is the header's sequence number.
        linhas.add(headerArquivo(banco, empresa, data, remessa.getIdentificador()));
        linhas.add(headerLotePagamento(banco, 1, "30", "01", "045", empresa));
        int registro = 0;
        double total = 0.0;
        for (ItemRemessaFolhaCnab item : remessa.getItemRemessaFolhaCnab()) {
            // The first active salary account is used; a collaborator without one aborts the whole
            // file before anything is written.
            ContaSalarioColaborador c = UtilityArquivoCnab.getContaBancariaAtivaByPessoa(item.getColaborador().getPessoa().getContaSalarioColaborador());
            if (c == null) {
                throw new ExceptionService("O colaborador " + item.getColaborador().getPessoa().getNome() + " não tem conta salário ativa.");
            }
            // When the company's debit date is set, it replaces every item's own payment date.
            Date pagamento = remessa.getDataDebitoContaEmpresa() != null ? remessa.getDataDebitoContaEmpresa() : item.getDataPgto();
            // The 13-position prefix plus segmentoA's 227 positions make 240; clearing code 000.
            linhas.add(num(banco, 3) + num(1, 4) + "3" + num(++registro, 5)
                    + segmentoA("000", c, item.getColaborador().getPessoa().getNome(), item.getIdentificador(), pagamento, item.getValorPgto()));
            total += item.getValorPgto() != null ? item.getValorPgto() : 0.0;
        }
        linhas.add(trailerLotePagamento(banco, 1, registro, total));
        // For 3 items the list holds the file header, batch header, 3 segments and batch trailer
        // (6), and the +1 counts this trailer, giving 7.
        linhas.add(trailerArquivo(banco, 1, linhas.size() + 1));
        return gravar(file, linhas);
    }

    /**
     * Reads the payroll return "file" of the bank of "cnabFolhaAtivos": each segment A names in
     * "seu número" the remittance item it answers. An item whose occurrences are all 00 (credit
     * made) or BD (payment scheduled) is accepted, with a settlement of its title (if it has one)
     * for the value credited when the credit is made; any other occurrence rejects it, with its
     * occurrences. The map holds MOVIMENTOS_ACEITOS, MOVIMENTOS_NAO_ACEITOS, BAIXAS and
     * SEM_MOVIMENTOS_ERRO (the messages of a file that does not match).
     */
    public HashMap getRetornoFolhaCnab(CoreRequestContext r) throws ExceptionService {
        File file = (File) r.getAttribute("file");
        String banco = ((CnabFolhaAtivos) r.getAttribute("cnabFolhaAtivos")).getNrBanco();
        List<ItemRemessaFolhaCnab> aceitos = new ArrayList<>();
        List<ItemRemessaFolhaCnab> naoAceitos = new ArrayList<>();
        List<BaixaTitulo> baixas = new ArrayList<>();
        List<String> erros = new ArrayList<>();
        List<String> linhas;
        try {
            // Reads with ISO-8859-1, the charset gravar writes with.
            linhas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo de retorno: " + ex.getMessage(), ex);
        }
        Session s = CoreBdUtil.getInstance().getSession();
        for (String l : linhas) {
            // Lines shorter than 240 or not starting with the bank number are reported, blank ones
            // skipped silently; longer lines are accepted and read by position.
            if (l.length() < 240 || !l.startsWith(banco)) {
                if (!l.isEmpty()) {
                    erros.add("Registro que não é do banco " + banco + " com 240 posições: " + l.trim());
                }
            } else if (l.charAt(7) == '3' && l.charAt(13) == 'A') {
                // "seu número" sits at indexes 73 to 92, where segmentoA writes the item's
                // identifier; a non-numeric or unknown value is reported and the line skipped.
                String seuNumero = l.substring(73, 93).trim();
                ItemRemessaFolhaCnab item = seuNumero.matches("\\d+") ? s.get(ItemRemessaFolhaCnab.class, Long.valueOf(seuNumero)) : null;
                if (item == null) {
                    erros.add("Movimento " + seuNumero + " não encontrado nas remessas da folha.");
                    continue;
                }
                // the screen saves what the return changes in the item
                s.evict(item);
                List<String> codigos = new ArrayList<>();
                // Indexes 230 to 239 hold up to five two-character codes; blank pairs are dropped,
                // so "00BD      " yields 00 and BD.
                for (int i = 230; i < 240; i += 2) {
                    if (!l.substring(i, i + 2).isBlank()) {
                        codigos.add(l.substring(i, i + 2));
                    }
                }
                // A line with no codes at all falls into the rejection branch, with an empty
                // occurrence list.
                if (!codigos.isEmpty() && codigos.stream().allMatch(c -> "00".equals(c) || "BD".equals(c))) {
                    aceitos.add(item);
                    // BD alone is accepted without a settlement; only a 00 among the codes settles
                    // the item's title.
                    if (item.getTitulo() != null && codigos.contains("00")) {
                        BaixaTitulo b = new BaixaTitulo();
                        b.setTitulo(item.getTitulo());
                        // Indexes 162 to 176 hold the effective value in cents: "000000000150000"
                        // gives 150000 and so 1500.00; zero falls back to the item's value.
                        long efetivado = Long.parseLong(num(l.substring(162, 177), 15));
                        b.setValor(efetivado > 0 ? efetivado / 100.0 : item.getValorPgto());
                        b.setVrJuros(0.0);
                        b.setVrDesconto(0.0);
                        b.setVrMulta(0.0);
                        baixas.add(b);
                    }
                } else {
                    List<OcorrRetCnabFolha> ocorrencias = new ArrayList<>();
                    for (String c : codigos) {
                        // Each code maps to the first occurrence registered with it; an unknown
                        // code is created with a generic description and saved, so the item can
                        // refer to it.
                        OcorrRetCnabFolha o = (OcorrRetCnabFolha) s.createQuery("from OcorrRetCnabFolha o where o.codigo = :codigo")
                                .setParameter("codigo", c).setMaxResults(1).uniqueResult();
                        if (o == null) {
                            o = new OcorrRetCnabFolha();
                            o.setCodigo(c);
                            o.setDescricao("Ocorrência " + c + " do banco " + banco);
                            s.save(o);
                        }
                        ocorrencias.add(o);
                    }
                    item.setOcorrRetCnabFolha(ocorrencias);
                    naoAceitos.add(item);
                }
            }
        }
        // The caller reads these four keys; erros also collects lines that did not match.
        HashMap map = new HashMap();
        map.put("MOVIMENTOS_ACEITOS", aceitos);
        map.put("MOVIMENTOS_NAO_ACEITOS", naoAceitos);
        map.put("BAIXAS", baixas);
        map.put("SEM_MOVIMENTOS_ERRO", erros);
        return map;
    }

    /**
     * The receipts of the credits made (occurrence 00) of the payroll return "file" of the bank
     * "banco", one per segment A: favoured, bank account, date and value credited, the bank's
     * number; null when the layout is not the 240 positions one these receipts read.
     */
    public JasperPrint imprimirComprovantePgtoFolha(CoreRequestContext r) throws ExceptionService {
        File file = (File) r.getAttribute("file");
        // Here the bank's settings come under "banco", not "cnabFolhaAtivos".
        String banco = ((CnabFolhaAtivos) r.getAttribute("banco")).getNrBanco();
        // Any layout other than "240" returns null before the file is read.
        if (!"240".equals(((LayoutFolhaPagamento) r.getAttribute("layout")).getPosicoes())) {
            return null;
        }
        List<Map> comprovantes = new ArrayList<>();
        try {
            // The company name comes from the last file header read (type 0, indexes 72 to 101,
            // where headerArquivo writes it); details before any header get "".
            String empresa = "";
            for (String l : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
                if (l.length() < 240 || !l.startsWith(banco)) {
                    continue;
                }
                if (l.charAt(7) == '0') {
                    empresa = l.substring(72, 102).trim();
                } else if (l.charAt(7) == '3' && l.charAt(13) == 'A' && l.substring(230, 232).equals("00")) {
                    Map<String, Object> c = new HashMap<>();
                    c.put("empresa", empresa);
                    c.put("favorecido", l.substring(43, 73).trim());
                    c.put("banco", l.substring(20, 23));
                    // Agency and account are shown with their check digits, as segmentoA lays them
                    // out: "12345" and "6" become "12345-6".
                    c.put("agencia", l.substring(23, 28) + "-" + l.substring(28, 29));
                    c.put("conta", l.substring(29, 41) + "-" + l.substring(41, 42));
                    String efetivacao = l.substring(154, 162);
                    // Uses the effective date at 154 to 161, or the scheduled date at 93 to 100
                    // when it is all zeros; a malformed date aborts through ParseException.
                    c.put("data", new SimpleDateFormat("ddMMyyyy").parse(efetivacao.matches("0*") ? l.substring(93, 101) : efetivacao));
                    long valor = Long.parseLong(num(l.substring(162, 177), 15));
                    // Uses the effective value, or the requested value at 119 to 133 when it is
                    // zero; both are in cents.
                    c.put("valor", (valor > 0 ? valor : Long.parseLong(num(l.substring(119, 134), 15))) / 100.0);
                    c.put("documento", l.substring(134, 154).trim());
                    comprovantes.add(c);
                }
            }
        } catch (IOException | ParseException ex) {
            throw new ExceptionService("Erro ao ler o arquivo de retorno: " + ex.getMessage(), ex);
        }
        // The receipts are the report's data source, filled with the caller's "parametros".
        return CoreReportService.preencher(CoreReportUtil.getPathOutros() + "OUTROS_COMPROVANTE_PGTO_FOLHA.jasper", (Map) r.getAttribute("parametros"), comprovantes);
    }

    /**
     * Batch header of a payment batch (service, launch form and batch layout of the batch).
     */
    private String headerLotePagamento(String banco, int lote, String servico, String forma, String layoutLote, Empresa empresa) {
        Endereco e = empresa.getPessoa().getEndereco();
        // The fields sum to 240 (3+4+1+1+2+2+3+1+1+14+20+20+30+40+30+5+15+20+8+2+2+6+10); the
        // address number passes through num, so "12A" becomes 00012.
        return new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("1").append("C").append(num(servico, 2))
                .append(num(forma, 2)).append(layoutLote).append(" ").append(tipoInscricao(empresa.getPessoa()))
                .append(num(inscricao(empresa.getPessoa()), 14)).append(alfa("", 20)).append(contaEmpresa())
                .append(alfa(empresa.getPessoa().getNome(), 30)).append(alfa("", 40)).append(alfa(e != null ? e.getLogradouro() : "", 30))
                .append(num(e != null ? e.getNumero() : "", 5)).append(alfa(e != null ? e.getComplemento() : "", 15))
                .append(alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 20)).append(num(e != null ? somenteDigitos(e.getCep()) : "", 8))
                .append(alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2))
                .append("01").append(alfa("", 6)).append(alfa("", 10)).toString();
    }

    /**
     * Segment A (credit to the favoured's account) from the 14th position on; "seu número" is the
     * document's identifier.
     */
    private String segmentoA(String camara, ContaSalarioColaborador c, String nome, Long seuNumero, Date data, Double valor) {
        // 227 positions; the requested value lands at index 119 of the full line; the effective
        // date and value go as zeros for the bank to fill in the return.
        return new StringBuilder().append("A").append("0").append("00").append(camara).append(num(c.getInstituicaoValor().getNrBanco(), 3))
                .append(num(c.getAgencia(), 5)).append(alfa(c.getDvAgencia(), 1)).append(num(c.getContaCorrente(), 12))
                .append(alfa(c.getDvContaCorrente(), 1)).append(" ").append(alfa(nome, 30))
                .append(alfa(String.valueOf(seuNumero), 20)).append(data(data)).append("BRL")
                .append(num(0, 15)).append(valor(valor, 15)).append(alfa("", 20)).append(num(0, 8)).append(num(0, 15))
                .append(alfa("", 40)).append(alfa("", 2)).append(alfa("", 5)).append(alfa("", 2)).append(alfa("", 3)).append("0").append(alfa("", 10)).toString();
    }

    private String trailerLotePagamento(String banco, int lote, int registros, double total) {
        // registros + 2 adds the batch header and trailer; the total goes in cents on 18
        // positions.
        return new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("5").append(alfa("", 9)).append(num(registros + 2, 6))
                .append(valor(total, 18)).append(num(0, 18)).append(num(0, 6)).append(alfa("", 165)).append(alfa("", 10)).toString();
    }

    private String headerArquivo(String banco, Empresa empresa, Date data, Long numeroRemessa) {
        // File code 1 (remittance), date and time of data, the sequence number on 6 positions and
        // layout version 087.
        return new StringBuilder().append(num(banco, 3)).append("0000").append("0").append(alfa("", 9)).append(tipoInscricao(empresa.getPessoa()))
                .append(num(inscricao(empresa.getPessoa()), 14)).append(alfa("", 20)).append(contaEmpresa()).append(alfa(empresa.getPessoa().getNome(), 30))
                .append(alfa("", 30)).append(alfa("", 10)).append("1").append(data(data)).append(new SimpleDateFormat("HHmmss").format(data))
                .append(num(numeroRemessa, 6)).append("087").append(num(0, 5)).append(alfa("", 20)).append(alfa("", 20)).append(alfa("", 29)).toString();
    }

    private String trailerArquivo(String banco, int lotes, int registros) {
        // The record count covers every record of the file, its header and this trailer included.
        return new StringBuilder().append(num(banco, 3)).append("9999").append("9").append(alfa("", 9)).append(num(lotes, 6))
                .append(num(registros, 6)).append(num(0, 6)).append(alfa("", 205)).toString();
    }

    /**
     * Agency, its digit, account, its digit and the agency/account digit of the company: 20
     * positions, zero where the registry holds no number.
     */
    private String contaEmpresa() {
        // 5 + 1 + 12 + 1 + 1 positions make 20.
        return num(0, 5) + " " + num(0, 12) + " " + " ";
    }

    private String getBanco(CarteiraCobranca carteira) throws ExceptionService {
        // Every link of the chain is checked, so a wallet missing any of them gets this message
        // instead of a NullPointerException.
        if (carteira == null || carteira.getContaValor() == null || carteira.getContaValor().getAgenciaValor() == null
                || carteira.getContaValor().getAgenciaValor().getInstituicaoValor() == null
                || carteira.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco() == null) {
            throw new ExceptionService("A carteira de cobrança da remessa não tem conta com banco informado.");
        }
        return carteira.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco();
    }

    private File gravar(File file, List<String> linhas) throws ExceptionService {
        StringBuilder s = new StringBuilder();
        for (String l : linhas) {
            // All lines are checked before the write, so a record of the wrong size leaves the
            // file untouched.
            if (l.length() != 240) {
                throw new ExceptionService("Registro CNAB com " + l.length() + " posições: " + l);
            }
            s.append(l).append(FIM_LINHA);
        }
        try {
            // Files.write with no options creates the file or truncates an existing one.
            Files.write(file.toPath(), s.toString().getBytes(StandardCharsets.ISO_8859_1));
            return file;
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo de remessa: " + ex.getMessage(), ex);
        }
    }

    private static String tipoInscricao(Pessoa p) {
        // More than 11 digits counts as a CNPJ (2); otherwise, including a person without a
        // document, CPF (1).
        return inscricao(p).length() > 11 ? "2" : "1";
    }

    private static String inscricao(Pessoa p) {
        return p != null && p.getComplemento() != null ? somenteDigitos(p.getComplemento().getCnpj()) : "";
    }

    private static String somenteDigitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String data(Date d) {
        // A missing date becomes eight zeros, which imprimirComprovantePgtoFolha treats as absent
        // for the effective date.
        return d == null ? num(0, 8) : new SimpleDateFormat("ddMMyyyy").format(d);
    }

    private static String valor(Double v, int tamanho) {
        // Converts to cents with rounding: 19.99 × 100 is 1998.9999…, rounded to 1999; valor(12.5,
        // 15) is "000000000001250".
        return num(Math.round((v != null ? v : 0.0) * 100), tamanho);
    }

    /**
     * Right-aligned, zero-filled, cut to the size from the left.
     */
    private static String num(Object valor, int tamanho) {
        // Non-digits are dropped first, so "12.345-6" becomes "123456".
        String s = valor == null ? "" : somenteDigitos(valor.toString());
        if (s.length() > tamanho) {
            // Keeps the rightmost digits: num(1234567, 5) is "34567".
            return s.substring(s.length() - tamanho);
        }
        return "0".repeat(tamanho - s.length()) + s;
    }

    /**
     * Left-aligned, upper case, without accents, space-filled, cut to the size.
     */
    private static String alfa(String valor, int tamanho) {
        // NFD splits accented letters and removing the marks keeps their base letters: "São João"
        // becomes "SAO JOAO".
        String s = valor == null ? "" : java.text.Normalizer.normalize(valor, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
        if (s.length() > tamanho) {
            return s.substring(0, tamanho);
        }
        return s + " ".repeat(tamanho - s.length());
    }
}
