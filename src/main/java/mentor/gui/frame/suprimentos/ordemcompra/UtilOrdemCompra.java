package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentor.service.StaticObjects;

public class UtilOrdemCompra {

    /**
     * Se a OpcoesCompraSuprimentos.alterarNrSeqItemCompraNaEdicao estiver setada como sim percorre todos os itens da ordem de compra, alterando o seu nrSequencial
     * @param itens
     */
    public void setarNrSequencial(List<ItemOrdemCompra> itens) {
        // When the option equals 1, every item is renumbered 1..n in list order, overwriting saved
        // numbers; e.g. 3, 7, null become 1, 2, 3.
        if (StaticObjects.getOpcoesCompraSuprimentos().getAlterarNrSeqItemCompraNaEdicao() == (short) 1) {
            int i = 1;
            for (ItemOrdemCompra it : itens) {
                it.setNrSequencial(i);
                i++;
            }
        } else {
            // Otherwise only unsaved items with no number continue after the highest number in the
            // list; e.g. saved 2 and 5 plus two new items give 6 and 7.
            Boolean existeItensNaoSalvos = existeItensOrdemCompraNaoSalvos(itens);
            if (existeItensNaoSalvos) {
                int maiorNrSeq = getMaiorNrSequencialItemPedido(itens);
                for (ItemOrdemCompra item : itens) {
                    if (item.getIdentificador() == null) {
                        if ((item.getNrSequencial() == null) || (item.getNrSequencial() == 0)) {
                            //se exisitem item nao salvos, preciso numerar/renumerar estes itens para seguir a ordem dos itens ja salvos
                            maiorNrSeq++;
                            item.setNrSequencial(maiorNrSeq);
                        }
                    }
                }
            }
        }

    }

    /**
     * Verifica se na lista de parametro existem itens de ordem de compra que ainda nao foram salvos (novos, que estão sendo inseridos).
     * Utilizado para iterar somente nos itens necessarios para numerar (renumerar) os nrSeq
     * @param itens
     * @return
     */
    private Boolean existeItensOrdemCompraNaoSalvos(List<ItemOrdemCompra> itens) {
        for (ItemOrdemCompra item : itens) {
            if (item.getIdentificador() == null) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Highest nrSequencial in the list, ignoring nulls; 0 when the list is empty or no item is
     * numbered.
     */
    private int getMaiorNrSequencialItemPedido(List<ItemOrdemCompra> itens) {
        int nrSeq = 0;
        for (ItemOrdemCompra item : itens) {
            if ((item.getNrSequencial() != null) && (item.getNrSequencial() > nrSeq)) {
                nrSeq = item.getNrSequencial();
            }
        }
        return nrSeq;
    }
}
