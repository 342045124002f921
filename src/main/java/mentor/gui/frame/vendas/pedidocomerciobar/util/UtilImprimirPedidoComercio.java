package mentor.gui.frame.vendas.pedidocomerciobar.util;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.nio.charset.StandardCharsets;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Prints the counter's texts (an order's non-fiscal receipt, the slip of some items) as plain text
 * on the machine's default printer, as the ticket printers beside the counter take it.
 */
public class UtilImprimirPedidoComercio {

    /**
     * False when there is no text to print.
     */
    public Boolean imprimir(String texto) throws ExceptionService {
        if (texto == null || texto.isEmpty()) {
            return false;
        }
        PrintService impressora = PrintServiceLookup.lookupDefaultPrintService();
        if (impressora == null) {
            throw new ExceptionService("Nenhuma impressora padrão configurada neste computador.");
        }
        try {
            DocPrintJob job = impressora.createPrintJob();
            // The paper is fed past the text so that it can be torn off.
            byte[] dados = (texto + "\n\n\n\n").getBytes(StandardCharsets.ISO_8859_1);
            job.print(new SimpleDoc(dados, DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
            return true;
        } catch (PrintException ex) {
            throw new ExceptionService("Erro ao imprimir: " + ex.getMessage(), ex);
        }
    }

    /**
     * The order's receipt: its number, date and client, each item not cancelled with its quantity,
     * unit value and total, and the order's total.
     */
    public void imprimirNaoFiscal(PedidoComercio pedido) throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        sb.append("PEDIDO: ").append(pedido.getIdentificador()).append("\n");
        sb.append("DATA: ").append(DateUtil.dateToStr(pedido.getDataEmissao())).append("\n");
        if (pedido.getCliente() != null) {
            sb.append("CLIENTE: ").append(pedido.getCliente().getIdentificador()).append("-").append(pedido.getCliente().getNome()).append("\n");
        }
        if (pedido.getCartaoConsumo() != null) {
            sb.append("CARTAO: ").append(pedido.getCartaoConsumo().getNumeroCartao()).append("\n");
        }
        sb.append("=========================================\n");
        if (pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if (i.getItemCancelado() != null && i.getItemCancelado() == 1) {
                    continue;
                }
                sb.append(i.getProduto().getIdentificador()).append("-").append(i.getProduto().getNome()).append("\n");
                sb.append("  ").append(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2)).append(" X ")
                        .append(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2)).append(" = ")
                        .append(ContatoFormatUtil.formataNumero(i.getValorTotal(), 2)).append("\n");
            }
        }
        sb.append("=========================================\n");
        sb.append("TOTAL: ").append(ContatoFormatUtil.formataNumero(pedido.getValorTotal(), 2)).append("\n");
        sb.append("NAO E DOCUMENTO FISCAL\n");
        imprimir(sb.toString());
    }
}
