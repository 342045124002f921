/*
 * Assembles the Sintegra lines in an instance that holds state. add appends each line to linhas
 * and counts it by type in totais, produtos gathers the products met in 54 and 74 for the 75
 * registers, and r50 buffers the 50 lines so that they come before the 54 lines. Only r50 is ever
 * cleared, so a second call to gerar on the same instance would carry over lines, counts and
 * products; each file needs a fresh instance. gerar returns the lines and gravar writes them.
 */
package mentor.service.impl.sintegra;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The Sintegra file (Convênio ICMS 57/95, with the changes of 76/03) of a company for a period, in
 * its registers of 126 positions: 10 (the taxpayer and the file), 11 (its address and contact),
 * 50 (each fiscal book entry of the notes, models 01, 1A, 04 and 55, by CFOP and rate), 54 (the
 * items of those notes), 70 (the CT-e issued, by CFOP), 74 (the inventory, when asked), 75 (the
 * products of 54 and 74) and 90 (the totals of each register). Numbers right-aligned with zeros and
 * without separators; texts left-aligned with blanks, upper case and without accents.
 */
public class UtilSintegra {

    /**
     * SimpleDateFormat is not thread-safe, so an instance must not be shared across threads.
     */
    private final SimpleDateFormat DATA = new SimpleDateFormat("yyyyMMdd");
    /**
     * These models are accepted by incluir, together with 57 for CT-e and a null model; any other
     * model is dropped.
     */
    private static final List<String> MODELOS_50 = java.util.Arrays.asList("01", "1A", "04", "55");

    /**
     * A TreeMap keeps the types sorted, so the 90 pairs come out in ascending order, e.g. 50, 54,
     * 70, 74, 75.
     */
    private final Map<String, Integer> totais = new TreeMap<>();
    /**
     * Keyed by product id with insertion order kept, so each product gets one 75 line in
     * first-seen order, even if it appears in many items and in the inventory.
     */
    private final Map<Long, Produto> produtos = new LinkedHashMap<>();
    private final List<String> linhas = new ArrayList<>();

    /**
     * The lines of the file for the company ("empresa", its id), the period, the nature of the
     * operations (1 interstate under ST only, 2 interstate all, 3 all), the purpose (1 normal,
     * 2 total rectification, 5 undoing), the inventory (1, at "dataInventario"), the contact
     * ("responsavel") and the states the operations are limited to (empty: all).
     */
    public List<String> gerar(Long idEmpresa, Date dataInicial, Date dataFinal, Short naturezaOperacao, Short finalidade, Short gerarInventario,
            Date dataInventario, String responsavel, List<UnidadeFederativa> ufs) throws ExceptionService {
        // Session.get returns null for an unknown id, which is turned into a service error before
        // any line is built.
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, idEmpresa);
        if (empresa == null) {
            throw new ExceptionService("Empresa não encontrada.");
        }
        Pessoa p = empresa.getPessoa();
        String cnpj = digitos(p.getComplemento().getCnpj());
        String ie = ie(p.getComplemento().getInscEst());
        // The widths 2+14+14+35+30+2+10+8+8+1+1+1 add up to 126. The fax goes into the 10-digit
        // field, and a null nature or purpose defaults to 3 or 1. The Short is appended in
        // decimal, so a value of 10 or more would make add reject the line.
        add("10" + num(cnpj, 14) + alfa(ie, 14) + alfa(p.getNome(), 35) + alfa(p.getEndereco().getCidade().getDescricao(), 30)
                + alfa(p.getEndereco().getCidade().getUf().getSigla(), 2) + num(digitos(p.getComplemento().getFax1()), 10) + DATA.format(dataInicial)
                + DATA.format(dataFinal) + "3" + (naturezaOperacao == null ? "3" : naturezaOperacao) + (finalidade == null ? "1" : finalidade));
        // Widths 2+34+5+22+15+8+28+12 = 126; the address number keeps only its digits,
        // right-aligned.
        add("11" + alfa(p.getEndereco().getLogradouro(), 34) + num(digitos(p.getEndereco().getNumero()), 5) + alfa(p.getEndereco().getComplemento(), 22)
                + alfa(p.getEndereco().getBairro(), 15) + num(digitos(p.getEndereco().getCep()), 8) + alfa(responsavel, 28)
                + num(digitos(p.getComplemento().getFone1()), 12));
        // Any value other than null or 3 makes incluir drop operations whose state is the
        // company's own.
        boolean interestadual = naturezaOperacao != null && naturezaOperacao != 3;
        String ufEmpresa = p.getEndereco().getCidade().getUf().getSigla();
        // An empty list means no state filter; see incluir.
        List<String> siglas = new ArrayList<>();
        if (ufs != null) {
            for (UnidadeFederativa u : ufs) {
                siglas.add(u.getSigla());
            }
        }

        // Item lines are kept apart so that all 54 lines follow every 50 line, own notes and
        // third-party notes alike.
        List<String> r54 = new ArrayList<>();
        // The join yields one row per note and book entry, so a note whose book has two entries
        // (different CFOP or rate) gives two 50 lines.
        for (Object[] o : (List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery(
                "select n, l from NotaFiscalPropria n inner join n.livrosFiscais l where n.empresa = :e and n.dataEmissaoNota between :i and :f"
                + " order by n.dataEmissaoNota, n.serie, n.numeroNota, l.identificador")
                .setParameter("e", empresa).setParameter("i", dataInicial).setParameter("f", dataFinal).list()) {
            NotaFiscalPropria n = (NotaFiscalPropria) o[0];
            LivroFiscal l = (LivroFiscal) o[1];
            // The state comes from the billing unit's address when it has one; otherwise it comes
            // from the client's own address.
            Pessoa parte = n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getCliente().getPessoa() : null;
            String uf = n.getUnidadeFatCliente() != null && n.getUnidadeFatCliente().getEndereco() != null
                    ? n.getUnidadeFatCliente().getEndereco().getCidade().getUf().getSigla() : uf(parte);
            if (!incluir(n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, uf, ufEmpresa, interestadual, siglas)) {
                continue;
            }
            r50(parte, n.getDataEmissaoNota(), uf, n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, n.getSerie(), n.getNumeroNota(), l, "P", situacao(n.getSituacaoDocumento() != null ? n.getSituacaoDocumento().getCodigo() : null, l));
            // Items are written only alongside the first book entry, so a note with several
            // entries does not repeat its 54 lines.
            if (n.getItensNotaPropria() != null && l.equals(n.getLivrosFiscais().get(0))) {
                for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
                    r54.add(r54(parte, n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, n.getSerie(), n.getNumeroNota(), i.getNumeroItem(), i.getProduto(), i.getIncidenciaIcms() != null ? i.getIncidenciaIcms().getCodigo() : null,
                            i.getQuantidadeTotal(), i.getVrProduto(), i.getValorDesconto(), i.getItemNotaLivroFiscal()));
                }
            }
        }
        // Third-party notes are selected and dated by entry date rather than issue date, and are
        // marked with emitter "T".
        for (Object[] o : (List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery(
                "select n, l from NotaFiscalTerceiros n inner join n.livrosFiscais l where n.empresa = :e and n.dataEntrada between :i and :f"
                + " order by n.dataEntrada, n.serie, n.numeroNota, l.identificador")
                .setParameter("e", empresa).setParameter("i", dataInicial).setParameter("f", dataFinal).list()) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o[0];
            LivroFiscal l = (LivroFiscal) o[1];
            Pessoa parte = n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getFornecedor().getPessoa() : null;
            String uf = uf(parte);
            if (!incluir(n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, uf, ufEmpresa, interestadual, siglas)) {
                continue;
            }
            r50(parte, n.getDataEntrada(), uf, n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, n.getSerie(), n.getNumeroNota(), l, "T", situacao(n.getSituacaoDocumento() != null ? n.getSituacaoDocumento().getCodigo() : null, l));
            if (n.getItemNotaTerceiros() != null && l.equals(n.getLivrosFiscais().get(0))) {
                for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                    r54.add(r54(parte, n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null, n.getSerie(), n.getNumeroNota(), i.getNumeroItem(), i.getProduto(), i.getIncidenciaIcms() != null ? i.getIncidenciaIcms().getCodigo() : null,
                            i.getQuantidadeTotal(), i.getVrProduto(), i.getValorDesconto(), i.getItemNotaLivroFiscal()));
                }
            }
        }
        // Flushing the buffered 50 lines first keeps the register order 50 then 54.
        adicionarRegistros50();
        for (String s : r54) {
            add(s);
        }
        // Only CT-e with status 100 or 101 are read; every other status produces no 70 line.
        for (Object[] o : (List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery(
                "select c, l from Cte c inner join c.livrosFiscais l where c.empresa = :e and c.dataEmissao between :i and :f and c.cteInfo.status in (100, 101)"
                + " order by c.dataEmissao, c.serie, c.numero, l.identificador")
                .setParameter("e", empresa).setParameter("i", dataInicial).setParameter("f", dataFinal).list()) {
            Cte c = (Cte) o[0];
            LivroFiscal l = (LivroFiscal) o[1];
            Pessoa parte = c.getClienteTomador() != null ? c.getClienteTomador().getCliente().getPessoa() : null;
            String uf = c.getClienteTomador() != null && c.getClienteTomador().getEndereco() != null
                    ? c.getClienteTomador().getEndereco().getCidade().getUf().getSigla() : uf(parte);
            if (!incluir("57", uf, ufEmpresa, interestadual, siglas)) {
                continue;
            }
            // A CT-e counts as cancelled when its status is 101 or its book entry is marked
            // cancelled.
            boolean cancelado = c.getCteInfo().getStatus() == 101 || (l.getCancelado() != null && l.getCancelado() == 1);
            // Widths 2+14+14+8+2+2+1+2+6+4+13+14+14+14+14+1+1 = 126. The series is cut to one
            // position and followed by two blanks, and the number keeps its last six digits.
            add("70" + num(digitos(parte != null ? parte.getComplemento().getCnpj() : null), 14) + alfa(ie(parte != null ? parte.getComplemento().getInscEst() : null), 14)
                    + DATA.format(c.getDataEmissao()) + alfa(uf, 2) + "57" + alfa(c.getSerie(), 1) + "  " + num(ultimos(c.getNumero(), 6), 6)
                    + num(l.getCfop() != null ? l.getCfop().getCodigo() : null, 4) + valor(l.getValorTotal(), 13) + valor(l.getValorIcmsTributado(), 14)
                    + valor(l.getValorIcms(), 14) + valor(l.getValorIcmsIsento(), 14) + valor(l.getValorIcmsOutros(), 14) + "1" + (cancelado ? "S" : "N"));
        }
        // Without the flag set to 1 and a date, no 74 lines are written and products appear in 75
        // only through 54.
        if (gerarInventario != null && gerarInventario == 1 && dataInventario != null) {
            inventario(empresa, dataInventario, cnpj, ie, ufEmpresa);
        }
        // Widths 2+8+8+14+8+53+6+5+4+5+13 = 126. An IPI rate of 10 becomes 1000, giving "01000";
        // the last two fields are always zero.
        for (Produto pr : produtos.values()) {
            add("75" + DATA.format(dataInicial) + DATA.format(dataFinal) + alfa(String.valueOf(pr.getIdentificador()), 14)
                    + alfa(pr.getNcm() != null ? digitos(pr.getNcm().getCodigo()) : null, 8) + alfa(pr.getNome(), 53)
                    + alfa(pr.getUnidadeMedida() != null ? pr.getUnidadeMedida().getSigla() : null, 6) + valor(pr.getAliquotaIpi(), 5)
                    + valor(pr.getAliquotaIcms(), 4) + valor(0.0, 5) + valor(0.0, 13));
        }
        // Must run after every add, since it reads the final counts in totais.
        totalizar(cnpj, ie);
        return linhas;
    }

    /**
     * Writes the file: lines of 126 positions ended by CR LF, as the validator reads them.
     */
    public File gravar(List<String> linhas, String arquivo) throws ExceptionService {
        File f = new File(arquivo);
        // Written in ISO-8859-1; alfa has already removed the accents from the text fields.
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(f.toPath()), StandardCharsets.ISO_8859_1)) {
            for (String l : linhas) {
                w.write(l);
                w.write("\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ".\n" + ex.getMessage(), ex);
        }
        return f;
    }

    /**
     * Buffer of 50 lines, emptied by adicionarRegistros50.
     */
    private final List<String> r50 = new ArrayList<>();

    private void r50(Pessoa parte, Date data, String uf, String modelo, String serie, Integer numero, LivroFiscal l, String emitente, String situacao) {
        // Widths 2+14+14+8+2+2+3+6+4+1+13×5+4+1 = 126. A rate of 18 becomes "1800", and a null
        // number is written as zeros.
        String s = "50" + num(digitos(parte != null ? parte.getComplemento().getCnpj() : null), 14) + alfa(ie(parte != null ? parte.getComplemento().getInscEst() : null), 14)
                + DATA.format(data) + alfa(uf, 2) + alfa(modelo, 2) + alfa(serie, 3) + num(ultimos(numero == null ? 0L : numero.longValue(), 6), 6)
                + num(l.getCfop() != null ? l.getCfop().getCodigo() : null, 4) + emitente + valor(l.getValorTotal(), 13) + valor(l.getValorIcmsTributado(), 13)
                + valor(l.getValorIcms(), 13) + valor(l.getValorIcmsIsento(), 13) + valor(l.getValorIcmsOutros(), 13) + valor(l.getAliquotaIcms(), 4) + situacao;
        r50.add(s);
    }

    private void adicionarRegistros50() {
        for (String s : r50) {
            add(s);
        }
        r50.clear();
    }

    private String r54(Pessoa parte, String modelo, String serie, Integer numero, Integer item, Produto produto, String cst, Double quantidade,
            Double valorProduto, Double desconto, ItemNotaLivroFiscal lf) {
        if (produto != null) {
            // Registers the product for its 75 line; a product already present keeps its first
            // entry.
            produtos.putIfAbsent(produto.getIdentificador(), produto);
        }
        // Widths 2+14+2+3+6+4+3+3+14+11+12+12+12+12+12+4 = 126. The quantity takes three decimals,
        // so 2.5 gives "00000002500", and the IPI value is the taxed plus the other IPI of the
        // book item.
        return "54" + num(digitos(parte != null ? parte.getComplemento().getCnpj() : null), 14) + alfa(modelo, 2) + alfa(serie, 3)
                + num(ultimos(numero == null ? 0L : numero.longValue(), 6), 6) + num(lf != null && lf.getCfop() != null ? lf.getCfop().getCodigo() : null, 4)
                + alfa(cst, 3) + num(item == null ? "0" : String.valueOf(item), 3) + alfa(produto != null ? String.valueOf(produto.getIdentificador()) : null, 14)
                + valor(quantidade, 11, 3) + valor(valorProduto, 12) + valor(desconto, 12) + valor(lf != null ? lf.getVrBcCalculoIcms() : null, 12)
                + valor(lf != null ? lf.getVrBcCalculoIcmsSt() : null, 12) + valor(lf != null ? soma(lf.getVrIpiTributado(), lf.getVrIpiOutros()) : null, 12)
                + valor(lf != null ? lf.getAliquotaIcms() : null, 4);
    }

    private void inventario(Empresa empresa, Date data, String cnpj, String ie, String uf) {
        ServiceSaldoEstoque service = ConfApplicationContext.getBean(ServiceSaldoEstoque.class);
        // Covers every product id, only this company, and its own stock centres at the inventory
        // date.
        for (SaldoEstoqueGeralBasico s : service.findSaldoProdutoListaBasico(0L, Long.MAX_VALUE, data, empresa.getIdentificador(), empresa.getIdentificador(),
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null)) {
            // Null, zero and negative balances give no 74 line and do not add the product to 75.
            if (s.getQuantidade() == null || s.getQuantidade() <= 0) {
                continue;
            }
            Produto pr = CoreBdUtil.getInstance().getSession().get(Produto.class, s.getIdProduto());
            produtos.putIfAbsent(pr.getIdentificador(), pr);
            Double medio = service.findPrecoMedioIdProduto(s.getIdProduto(), empresa.getIdentificador(), data);
            // Widths 2+8+14+13+13+1+14+14+2+45 = 126. The value is quantity times average cost,
            // e.g. 4 × 2.5 = 10.00, written "0000000001000"; a missing average gives zero. The
            // owner fields carry the company's own CNPJ, IE and state after a fixed "1".
            add("74" + DATA.format(data) + alfa(String.valueOf(pr.getIdentificador()), 14) + valor(s.getQuantidade(), 13, 3)
                    + valor(s.getQuantidade() * (medio == null ? 0.0 : medio), 13) + "1" + num(cnpj, 14) + alfa(ie, 14) + alfa(uf, 2) + alfa("", 45));
        }
    }

    /**
     * The 90 registers: the count of each register type 50 to 88 in pairs of type and count, nine
     * to a line, then the grand total (99) of every line of the file, the 90 ones included; the
     * last position holds how many 90 lines there are.
     */
    private void totalizar(String cnpj, String ie) {
        // soma counts every line added, 10 and 11 included, but only types 50 and up get a pair.
        List<String> pares = new ArrayList<>();
        int soma = 0;
        for (Map.Entry<String, Integer> e : totais.entrySet()) {
            soma += e.getValue();
            if (!"10".equals(e.getKey()) && !"11".equals(e.getKey())) {
                pares.add(e.getKey() + num(String.valueOf(e.getValue()), 8));
            }
        }
        // This is a ceiling of (pairs + 1) / 9, counting the 99 pair: 5 types plus 99 give one
        // line, while 9 types plus 99 give two.
        int nLinhas = (pares.size() + 1 + 8) / 9;
        // The grand total adds the 90 lines themselves: 200 lines and one 90 line give 201.
        pares.add("99" + num(String.valueOf(soma + nLinhas), 8));
        for (int i = 0; i < nLinhas; i++) {
            StringBuilder sb = new StringBuilder("90" + num(cnpj, 14) + alfa(ie, 14));
            for (int k = i * 9; k < Math.min(pares.size(), (i + 1) * 9); k++) {
                sb.append(pares.get(k));
            }
            // Each line is 30 + up to 9×10 = 120 positions padded to 125, plus the one-digit line
            // count at position 126. It goes straight to linhas, so totais does not count it.
            linhas.add(alfa(sb.toString(), 125) + nLinhas);
        }
    }

    private void add(String linha) {
        if (linha == null) {
            return;
        }
        // A layout error shows here, before writing, with the type and the actual length.
        if (linha.length() != 126) {
            throw new IllegalStateException("Registro " + linha.substring(0, 2) + " com " + linha.length() + " posições: " + linha);
        }
        linhas.add(linha);
        totais.merge(linha.substring(0, 2), 1, Integer::sum);
    }

    private static boolean incluir(String modelo, String uf, String ufEmpresa, boolean interestadual, List<String> siglas) {
        // A null model passes this test.
        if (modelo != null && !"57".equals(modelo) && !MODELOS_50.contains(modelo)) {
            return false;
        }
        // A null state passes the interstate test.
        if (interestadual && uf != null && uf.equals(ufEmpresa)) {
            return false;
        }
        // With a state list, a note of unknown (null) state is dropped, since it matches no
        // abbreviation.
        return siglas.isEmpty() || siglas.contains(uf);
    }

    /**
     * N normal, S cancelled (situation 02 or a cancelled book), 2 denied (04), 4 voided (05).
     */
    private static String situacao(String codigo, LivroFiscal l) {
        // Denied and voided are checked first, so they win over a cancelled book entry; code 03
        // also gives S.
        if ("04".equals(codigo)) {
            return "2";
        }
        if ("05".equals(codigo)) {
            return "4";
        }
        if ("02".equals(codigo) || "03".equals(codigo) || (l.getCancelado() != null && l.getCancelado() == 1)) {
            return "S";
        }
        return "N";
    }

    private static String uf(Pessoa p) {
        return p != null && p.getEndereco() != null && p.getEndereco().getCidade() != null ? p.getEndereco().getCidade().getUf().getSigla() : null;
    }

    private static String ie(String ie) {
        // Punctuation is removed, and an empty value or any casing of "isento" becomes "ISENTO".
        String d = ie == null ? "" : ie.replaceAll("[^0-9A-Za-z]", "");
        return d.isEmpty() || d.equalsIgnoreCase("ISENTO") ? "ISENTO" : d;
    }

    private static Double soma(Double a, Double b) {
        return (a == null ? 0.0 : a) + (b == null ? 0.0 : b);
    }

    private static String ultimos(long n, int tamanho) {
        String s = String.valueOf(n);
        // Keeps the rightmost digits: 1234567 with size 6 gives "234567".
        return s.length() > tamanho ? s.substring(s.length() - tamanho) : s;
    }

    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * Non-digits are dropped, excess digits are cut from the left and the result is left-padded
     * with zeros: "12.345-6" with size 5 gives "23456", and null gives all zeros.
     */
    static String num(String s, int tamanho) {
        String d = digitos(s);
        if (d.length() > tamanho) {
            d = d.substring(d.length() - tamanho);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = d.length(); i < tamanho; i++) {
            sb.append('0');
        }
        return sb.append(d).toString();
    }

    static String alfa(String s, int tamanho) {
        // NFD plus removing the combining marks turns "São" into "SAO". Line breaks become blanks
        // so they cannot split a register, and long texts are cut on the right.
        String t = s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase().replaceAll("[\\r\\n]", " ");
        if (t.length() > tamanho) {
            return t.substring(0, tamanho);
        }
        StringBuilder sb = new StringBuilder(t);
        while (sb.length() < tamanho) {
            sb.append(' ');
        }
        return sb.toString();
    }

    static String valor(Double v, int tamanho) {
        return valor(v, tamanho, 2);
    }

    static String valor(Double v, int tamanho, int decimais) {
        // The sign is dropped and the value rounded to the given decimals: -12.5 with 2 decimals
        // and size 13 gives "0000000001250", and null gives zeros.
        long n = Math.round(Math.abs(v == null ? 0.0 : v) * Math.pow(10, decimais));
        return num(String.valueOf(n), tamanho);
    }
}
