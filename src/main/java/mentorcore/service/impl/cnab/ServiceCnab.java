package mentorcore.service.impl.cnab;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The CNAB 240 (FEBRABAN) remittance files of the borderôs: collection (segments P and Q, one
 * batch) and payment (segments A for credits and J for bank slips, one batch per launch form).
 * Each record is 240 characters; the company's account fields the registry does not hold stay
 * zero.
 */
public class ServiceCnab extends CoreService {

    private static final String FIM_LINHA = "\r\n";

    /**
     * Writes the collection remittance ("remessa") to "file" and returns the file.
     */
    public File gerarArquivoRemessaCobranca(CoreRequestContext r) throws ExceptionService {
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) r.getAttribute("remessa");
        File file = (File) r.getAttribute("file");
        String banco = getBanco(remessa.getCarteiraCobranca());
        Empresa empresa = remessa.getEmpresa();
        Date data = remessa.getDataGeracao() != null ? remessa.getDataGeracao() : new Date();
        List<String> linhas = new ArrayList<>();
        linhas.add(headerArquivo(banco, empresa, data, remessa.getNumeroRemessa()));
        linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("1").append("R").append("01").append(alfa("", 2))
                .append("045").append(" ").append(tipoInscricao(empresa.getPessoa())).append(num(inscricao(empresa.getPessoa()), 15))
                .append(alfa("", 20)).append(contaEmpresa()).append(alfa(empresa.getPessoa().getNome(), 30)).append(alfa("", 80))
                .append(num(remessa.getNumeroRemessa(), 8)).append(data(data)).append(num(0, 8)).append(alfa("", 33)).toString());
        int registro = 0;
        double total = 0.0;
        for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
            Titulo t = item.getItemBordero().getTitulo();
            Pessoa sacado = t.getPessoa();
            linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("3").append(num(++registro, 5)).append("P").append(" ")
                    .append("01").append(contaEmpresa()).append(alfa(t.getNumeroBanco(), 20)).append("1").append("1").append("1").append("2").append("2")
                    .append(alfa(String.valueOf(t.getIdentificador()), 15)).append(data(t.getDataVencimento())).append(valor(t.getValor(), 15))
                    .append(num(0, 5)).append(" ").append("02").append("N").append(data(t.getDataEmissao()))
                    .append(t.getVrJurosDia() != null && t.getVrJurosDia() > 0 ? "1" : "3").append(t.getVrJurosDia() != null && t.getVrJurosDia() > 0 ? data(t.getDataVencimento()) : num(0, 8))
                    .append(valor(t.getVrJurosDia(), 15)).append(t.getDataLimiteDesconto() != null ? "1" : "0")
                    .append(t.getDataLimiteDesconto() != null ? data(t.getDataLimiteDesconto()) : num(0, 8)).append(valor(t.getVrDescontoCondicional(), 15))
                    .append(valor(0.0, 15)).append(valor(0.0, 15)).append(alfa(String.valueOf(t.getIdentificador()), 25)).append("3").append("00")
                    .append("0").append("000").append("09").append(num(0, 10)).append(" ").toString());
            Endereco e = sacado.getEndereco();
            String cep = e != null ? somenteDigitos(e.getCep()) : "";
            linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("3").append(num(++registro, 5)).append("Q").append(" ")
                    .append("01").append(tipoInscricao(sacado)).append(num(inscricao(sacado), 15)).append(alfa(sacado.getNome(), 40))
                    .append(alfa(e != null ? e.getLogradouro() + (e.getNumero() != null ? ", " + e.getNumero() : "") : "", 40))
                    .append(alfa(e != null ? e.getBairro() : "", 15)).append(num(cep, 8))
                    .append(alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 15))
                    .append(alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2))
                    .append("0").append(num(0, 15)).append(alfa("", 40)).append("000").append(alfa("", 20)).append(alfa("", 8)).toString());
            total += t.getValor() != null ? t.getValor() : 0.0;
        }
        linhas.add(new StringBuilder().append(num(banco, 3)).append("0001").append("5").append(alfa("", 9)).append(num(registro + 2, 6))
                .append(num(remessa.getItemRemessaCobranca().size(), 6)).append(valor(total, 17)).append(num(0, 69)).append(alfa("", 125)).toString());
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
            boolean boleto = "30".equals(l.getKey()) || "31".equals(l.getKey());
            ItemBorderoPagamento primeiro = l.getValue().get(0);
            String servico = primeiro.getFormaLancamento().getTipoServico() != null ? primeiro.getFormaLancamento().getTipoServico().getCodigo() : "20";
            Endereco e = empresa.getPessoa().getEndereco();
            linhas.add(new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("1").append("C").append(num(servico, 2))
                    .append(num(l.getKey(), 2)).append(boleto ? "030" : "045").append(" ").append(tipoInscricao(empresa.getPessoa()))
                    .append(num(inscricao(empresa.getPessoa()), 14)).append(alfa("", 20)).append(contaEmpresa())
                    .append(alfa(empresa.getPessoa().getNome(), 30)).append(alfa("", 40)).append(alfa(e != null ? e.getLogradouro() : "", 30))
                    .append(num(e != null ? e.getNumero() : "", 5)).append(alfa(e != null ? e.getComplemento() : "", 15))
                    .append(alfa(e != null && e.getCidade() != null ? e.getCidade().getDescricao() : "", 20)).append(num(e != null ? somenteDigitos(e.getCep()) : "", 8))
                    .append(alfa(e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "", 2))
                    .append("01").append(alfa("", 6)).append(alfa("", 10)).toString());
            int registro = 0;
            double total = 0.0;
            for (ItemBorderoPagamento item : l.getValue()) {
                Titulo t = item.getTitulo();
                StringBuilder s = new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("3").append(num(++registro, 5));
                if (boleto) {
                    s.append("J").append("0").append("00").append(num(somenteDigitos(t.getCodigoDeBarras()), 44)).append(alfa(t.getPessoa().getNome(), 30))
                            .append(data(t.getDataVencimento())).append(valor(t.getValor(), 15)).append(valor(t.getVrDescontoCondicional(), 15))
                            .append(valor(0.0, 15)).append(data(item.getDataPagamento())).append(valor(item.getValorPago(), 15)).append(num(0, 15))
                            .append(alfa(String.valueOf(t.getIdentificador()), 20)).append(alfa("", 20)).append("09").append(alfa("", 6)).append(alfa("", 10));
                } else {
                    ContaSalarioColaborador c = item.getContaBancaria();
                    String camara = "41".equals(l.getKey()) || "43".equals(l.getKey()) ? "018" : "03".equals(l.getKey()) ? "700" : "000";
                    s.append("A").append("0").append("00").append(camara).append(num(c.getInstituicaoValor().getNrBanco(), 3))
                            .append(num(c.getAgencia(), 5)).append(alfa(c.getDvAgencia(), 1)).append(num(c.getContaCorrente(), 12))
                            .append(alfa(c.getDvContaCorrente(), 1)).append(" ").append(alfa(t.getPessoa().getNome(), 30))
                            .append(alfa(String.valueOf(t.getIdentificador()), 20)).append(data(item.getDataPagamento())).append("BRL")
                            .append(num(0, 15)).append(valor(item.getValorPago(), 15)).append(alfa("", 20)).append(num(0, 8)).append(num(0, 15))
                            .append(alfa("", 40)).append(alfa("", 2)).append(alfa("", 5)).append(alfa("", 2)).append(alfa("", 3)).append("0").append(alfa("", 10));
                }
                linhas.add(s.toString());
                total += item.getValorPago() != null ? item.getValorPago() : 0.0;
            }
            linhas.add(new StringBuilder().append(num(banco, 3)).append(num(lote, 4)).append("5").append(alfa("", 9)).append(num(registro + 2, 6))
                    .append(valor(total, 18)).append(num(0, 18)).append(num(0, 6)).append(alfa("", 165)).append(alfa("", 10)).toString());
        }
        linhas.add(trailerArquivo(banco, lote, linhas.size() + 1));
        return gravar(file, linhas);
    }

    private String headerArquivo(String banco, Empresa empresa, Date data, Long numeroRemessa) {
        return new StringBuilder().append(num(banco, 3)).append("0000").append("0").append(alfa("", 9)).append(tipoInscricao(empresa.getPessoa()))
                .append(num(inscricao(empresa.getPessoa()), 14)).append(alfa("", 20)).append(contaEmpresa()).append(alfa(empresa.getPessoa().getNome(), 30))
                .append(alfa("", 30)).append(alfa("", 10)).append("1").append(data(data)).append(new SimpleDateFormat("HHmmss").format(data))
                .append(num(numeroRemessa, 6)).append("087").append(num(0, 5)).append(alfa("", 20)).append(alfa("", 20)).append(alfa("", 29)).toString();
    }

    private String trailerArquivo(String banco, int lotes, int registros) {
        return new StringBuilder().append(num(banco, 3)).append("9999").append("9").append(alfa("", 9)).append(num(lotes, 6))
                .append(num(registros, 6)).append(num(0, 6)).append(alfa("", 205)).toString();
    }

    /**
     * Agency, its digit, account, its digit and the agency/account digit of the company: 20
     * positions, zero where the registry holds no number.
     */
    private String contaEmpresa() {
        return num(0, 5) + " " + num(0, 12) + " " + " ";
    }

    private String getBanco(CarteiraCobranca carteira) throws ExceptionService {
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
            if (l.length() != 240) {
                throw new ExceptionService("Registro CNAB com " + l.length() + " posições: " + l);
            }
            s.append(l).append(FIM_LINHA);
        }
        try {
            Files.write(file.toPath(), s.toString().getBytes(StandardCharsets.ISO_8859_1));
            return file;
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo de remessa: " + ex.getMessage(), ex);
        }
    }

    private static String tipoInscricao(Pessoa p) {
        return inscricao(p).length() > 11 ? "2" : "1";
    }

    private static String inscricao(Pessoa p) {
        return p != null && p.getComplemento() != null ? somenteDigitos(p.getComplemento().getCnpj()) : "";
    }

    private static String somenteDigitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String data(Date d) {
        return d == null ? num(0, 8) : new SimpleDateFormat("ddMMyyyy").format(d);
    }

    private static String valor(Double v, int tamanho) {
        return num(Math.round((v != null ? v : 0.0) * 100), tamanho);
    }

    /**
     * Right-aligned, zero-filled, cut to the size from the left.
     */
    private static String num(Object valor, int tamanho) {
        String s = valor == null ? "" : somenteDigitos(valor.toString());
        if (s.length() > tamanho) {
            return s.substring(s.length() - tamanho);
        }
        return "0".repeat(tamanho - s.length()) + s;
    }

    /**
     * Left-aligned, upper case, without accents, space-filled, cut to the size.
     */
    private static String alfa(String valor, int tamanho) {
        String s = valor == null ? "" : java.text.Normalizer.normalize(valor, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
        if (s.length() > tamanho) {
            return s.substring(0, tamanho);
        }
        return s + " ".repeat(tamanho - s.length());
    }
}
