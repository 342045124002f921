/*
 * Stand-in for the city's NFS-e web service (WebISS, ABRASF layout), which this machine cannot
 * reach and no registry serves; written from the callers of the maker's NFS-e library. No host is
 * contacted.
 */
package nfse.nfsev_webiss.service;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import util.SefazStandIn;

/**
 * Reads a request as the city's service does and answers in the ABRASF layout: a batch of RPS
 * that is well formed, signed and complete gets a protocol, and each of its RPS becomes an NFS-e
 * with a number and a verification code; otherwise the reply lists what is wrong. What it issues
 * it keeps for the life of the process, for the queries and cancellations that follow.
 */
class WebIssStandIn {

    private static final String NS = "http://www.abrasf.org.br/nfse.xsd";
    private static final String[][] OBRIGATORIOS = {{"IdentificacaoRps/Numero", "Número do RPS não informado"},
        {"DataEmissao", "Data de emissão do RPS não informada"}, {"Servico/Valores/ValorServicos", "Valor dos serviços não informado"},
        {"Servico/ItemListaServico", "Item da lista de serviço não informado"}, {"Servico/Discriminacao", "Discriminação do serviço não informada"},
        {"Prestador/Cnpj", "CNPJ do prestador não informado"},
        {"Tomador/IdentificacaoTomador/CpfCnpj/Cnpj|Tomador/IdentificacaoTomador/CpfCnpj/Cpf", "CPF ou CNPJ do tomador não informado"}};
    /**
     * The NFS-e numbers here count up from 1 anew each time the process starts, with one count
     * shared by every batch. A city's service keeps its numbering and does not restart it.
     */
    private static long numeroNfse;
    private static final Map<String, List<String>> LOTES = new HashMap<>();
    private static final Map<String, String> NUMERO_POR_RPS = new HashMap<>();
    private static final Map<String, String> NFSE = new HashMap<>();
    private static final Map<String, String> CANCELAMENTOS = new HashMap<>();

    private static String raiz(String nome, String corpo) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + nome + " xmlns=\"" + NS + "\">" + corpo + "</" + nome + ">";
    }

    private static String erros(List<String[]> erros) {
        StringBuilder s = new StringBuilder("<ListaMensagemRetorno>");
        for (String[] e : erros) {
            s.append("<MensagemRetorno>").append(SefazStandIn.el("Codigo", e[0])).append(SefazStandIn.el("Mensagem", e[1]))
                    .append(SefazStandIn.el("Correcao", e[2])).append("</MensagemRetorno>");
        }
        return s.append("</ListaMensagemRetorno>").toString();
    }

    private static Element ler(String xml, List<String[]> erros) {
        try {
            return SefazStandIn.ler(xml).getDocumentElement();
        } catch (Exception ex) {
            erros.add(new String[]{"E1", "Arquivo enviado fora da estrutura do arquivo XML de entrada: " + ex.getMessage(), "Envie um XML bem formado."});
            return null;
        }
    }

    private static String idRps(Element identificacao) {
        return SefazStandIn.caminho(identificacao, "Numero") + "-" + SefazStandIn.caminho(identificacao, "Serie") + "-" + SefazStandIn.caminho(identificacao, "Tipo");
    }

    private static void assinatura(Element assinado, List<String[]> erros) {
        try {
            if (assinado == null || SefazStandIn.verificarAssinatura(assinado) == null) {
                erros.add(new String[]{"E2", "Assinatura digital não informada", "Assine o XML com o certificado do prestador."});
            }
        } catch (GeneralSecurityException ex) {
            erros.add(new String[]{"E3", "Assinatura digital inválida: " + ex.getMessage(), "Assine novamente o XML."});
        }
    }

    static synchronized String recepcaoLote(String xml) {
        List<String[]> erros = new ArrayList<>();
        Element pedido = ler(xml, erros);
        Element lote = pedido == null ? null : SefazStandIn.filho(pedido, "LoteRps");
        List<Element> rps = new ArrayList<>();
        if (pedido != null) {
            assinatura(lote, erros);
            Element lista = lote == null ? null : SefazStandIn.filho(lote, "ListaRps");
            for (Node n = lista == null ? null : lista.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "Rps".equals(n.getLocalName())) {
                    rps.add(SefazStandIn.filho((Element) n, "InfRps"));
                }
            }
            if (lote != null && !String.valueOf(rps.size()).equals(SefazStandIn.caminho(lote, "QuantidadeRps"))) {
                erros.add(new String[]{"E4", "Quantidade de RPS difere da informada no lote", "Informe em QuantidadeRps o número de RPS do lote."});
            }
            for (Element i : rps) {
                for (String[] o : OBRIGATORIOS) {
                    boolean tem = false;
                    for (String alt : o[0].split("\\|")) {
                        tem |= i != null && SefazStandIn.caminho(i, alt) != null;
                    }
                    if (!tem) {
                        erros.add(new String[]{"E5", o[1], "Informe no RPS " + o[0].replace("|", " ou ") + "."});
                    }
                }
                if (i != null && NUMERO_POR_RPS.containsKey(idRps(SefazStandIn.filho(i, "IdentificacaoRps")))) {
                    erros.add(new String[]{"E6", "RPS já informado", "Envie um RPS com outro número."});
                }
            }
        }
        if (!erros.isEmpty()) {
            return raiz("EnviarLoteRpsResposta", erros(erros));
        }
        // Each RPS of the batch becomes an NFS-e at once, before the reply is sent. Under the
        // ABRASF layout, a batch is received first and processed afterwards, so a query made right
        // after sending may find it not yet processed.
        String protocolo = SefazStandIn.numero("9", "00");
        List<String> nfses = new ArrayList<>();
        for (Element i : rps) {
            numeroNfse++;
            Element id = SefazStandIn.filho(i, "IdentificacaoRps");
            String nfse = "<CompNfse><Nfse><InfNfse Id=\"nfse" + numeroNfse + "\">" + SefazStandIn.el("Numero", String.valueOf(numeroNfse))
                    + SefazStandIn.el("CodigoVerificacao", Long.toHexString(Math.abs((protocolo + numeroNfse).hashCode())).toUpperCase())
                    + SefazStandIn.el("DataEmissao", SefazStandIn.agora()) + "<IdentificacaoRps>" + SefazStandIn.el("Numero", SefazStandIn.caminho(id, "Numero"))
                    + SefazStandIn.el("Serie", SefazStandIn.caminho(id, "Serie")) + SefazStandIn.el("Tipo", SefazStandIn.caminho(id, "Tipo")) + "</IdentificacaoRps></InfNfse></Nfse>";
            NUMERO_POR_RPS.put(idRps(id), String.valueOf(numeroNfse));
            NFSE.put(String.valueOf(numeroNfse), nfse);
            nfses.add(String.valueOf(numeroNfse));
        }
        LOTES.put(protocolo, nfses);
        return raiz("EnviarLoteRpsResposta", SefazStandIn.el("NumeroLote", SefazStandIn.caminho(lote, "NumeroLote"))
                + SefazStandIn.el("DataRecebimento", SefazStandIn.agora()) + SefazStandIn.el("Protocolo", protocolo));
    }

    private static String comp(String numero) {
        String c = CANCELAMENTOS.get(numero);
        return NFSE.get(numero) + (c == null ? "" : c) + "</CompNfse>";
    }

    static synchronized String consultaLote(String xml) {
        List<String[]> erros = new ArrayList<>();
        Element pedido = ler(xml, erros);
        List<String> nfses = pedido == null ? null : LOTES.get(SefazStandIn.caminho(pedido, "Protocolo"));
        if (pedido != null && nfses == null) {
            erros.add(new String[]{"E7", "Protocolo de lote não encontrado", "Informe o protocolo recebido no envio do lote."});
        }
        if (!erros.isEmpty()) {
            return raiz("ConsultarLoteRpsResposta", erros(erros));
        }
        StringBuilder s = new StringBuilder("<ListaNfse>");
        for (String n : nfses) {
            s.append(comp(n));
        }
        return raiz("ConsultarLoteRpsResposta", s.append("</ListaNfse>").toString());
    }

    static synchronized String consultaRps(String xml) {
        List<String[]> erros = new ArrayList<>();
        Element pedido = ler(xml, erros);
        String numero = pedido == null ? null : NUMERO_POR_RPS.get(idRps(SefazStandIn.filho(pedido, "IdentificacaoRps")));
        if (pedido != null && numero == null) {
            erros.add(new String[]{"E8", "RPS não convertido em NFS-e", "Envie o lote com o RPS antes de consultá-lo."});
        }
        if (!erros.isEmpty()) {
            return raiz("ConsultarNfseRpsResposta", erros(erros));
        }
        return raiz("ConsultarNfseRpsResposta", comp(numero));
    }

    static synchronized String cancelamento(String xml) {
        List<String[]> erros = new ArrayList<>();
        Element pedido = ler(xml, erros);
        Element inf = pedido == null ? null : (Element) pedido.getElementsByTagNameNS("*", "InfPedidoCancelamento").item(0);
        String numero = inf == null ? null : SefazStandIn.caminho(inf, "IdentificacaoNfse/Numero");
        if (pedido != null) {
            assinatura(inf, erros);
            if (numero == null || !NFSE.containsKey(numero)) {
                erros.add(new String[]{"E9", "NFS-e não encontrada", "Informe o número de uma NFS-e emitida."});
            } else if (CANCELAMENTOS.containsKey(numero)) {
                erros.add(new String[]{"E10", "NFS-e já cancelada", "Consulte a NFS-e."});
            } else if (SefazStandIn.caminho(inf, "CodigoCancelamento") == null) {
                erros.add(new String[]{"E11", "Código de cancelamento não informado", "Informe o código de cancelamento."});
            }
        }
        if (!erros.isEmpty()) {
            return raiz("CancelarNfseResposta", erros(erros));
        }
        String c = "<NfseCancelamento><Confirmacao Id=\"canc" + numero + "\"><Pedido>" + SefazStandIn.escrever(inf) + "</Pedido>"
                + SefazStandIn.el("DataHora", SefazStandIn.agora()) + "</Confirmacao></NfseCancelamento>";
        CANCELAMENTOS.put(numero, c);
        return raiz("CancelarNfseResposta", c.replace("NfseCancelamento>", "Cancelamento>"));
    }
}
