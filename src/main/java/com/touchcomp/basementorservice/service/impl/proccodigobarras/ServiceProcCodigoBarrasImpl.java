/*
 * Turns text read by a bar code collector into one item per distinct code, with its total quantity
 * and the grade and product found for it. processCodigoBarrasColetor calls lerColetor to parse and
 * sum the lines, then findGradeCor for each code. Codes with no match are still returned, with
 * encontrou false and no grade or product.
 */
package com.touchcomp.basementorservice.service.impl.proccodigobarras;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceProcCodigoBarras;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class ServiceProcCodigoBarrasImpl extends ServiceGenericImpl implements ServiceProcCodigoBarras {

    @Override
    public List<CodigoBarrasItem> processCodigoBarrasColetor(String texto) {
        Map<String, Double> leituras = lerColetor(texto);
        List<CodigoBarrasItem> ret = new ArrayList<>();
        // Follows the map's order, so items come out in the order their codes first appear in the
        // text.
        for (Map.Entry<String, Double> e : leituras.entrySet()) {
            CodigoBarrasItem item = new CodigoBarrasItem();
            item.codigoBarras = e.getKey();
            item.quantidade = e.getValue();
            item.gradeCor = findGradeCor(e.getKey());
            if (item.gradeCor != null) {
                // The product is only taken from a found grade.
                item.produto = item.gradeCor.getProdutoGrade().getProduto();
            }
            item.encontrou = item.gradeCor != null;
            ret.add(item);
        }
        return ret;
    }

    /**
     * Quantity read for each bar code, in the order the codes first appear.
     */
    static Map<String, Double> lerColetor(String texto) {
        Map<String, Double> ret = new LinkedHashMap<>();
        for (String linha : texto.split("\\r?\\n")) {
            // Splits into at most two fields, at the first ';', tab or space, or at a comma
            // followed only by a number at the end of the line. So "ABC;2,5" gives "ABC" and
            // "2,5", and "123,45" is read as code 123 with quantity 45.
            String[] campos = linha.trim().split("\\s*[;\\t ]\\s*|\\s*,\\s*(?=\\d+(,\\d+)?\\s*$)", 2);
            // Blank lines, and lines that begin with a separator, are skipped.
            if (campos[0].isEmpty()) {
                continue;
            }
            // A line with no quantity counts as 1; a decimal comma is accepted, and a non-numeric
            // quantity throws NumberFormatException.
            double qtde = campos.length > 1 ? Double.parseDouble(campos[1].trim().replace(',', '.')) : 1.0;
            // Repeated codes add up: "X;2" followed by "X" gives X = 3.0.
            ret.merge(campos[0], qtde, Double::sum);
        }
        return ret;
    }

    /**
     * The grade with the code, else the main (or first) grade of the product with the code.
     */
    private GradeCor findGradeCor(String codigo) {
        // A grade's own bar code takes priority over a product-level code.
        GradeCor ret = first("from GradeCor g where g.codigoBarras = :codigo", GradeCor.class, "codigo", codigo);
        if (ret == null) {
            Produto p = first("select c.produto from CodigoBarras c where c.codigoBarras = :codigo", Produto.class, "codigo", codigo);
            if (p != null) {
                // The product's principal grade comes first (null counts as 0), then the lowest
                // identificador.
                ret = first("from GradeCor g where g.produtoGrade.produto = :produto order by coalesce(g.gradePrincipal, 0) desc, g.identificador",
                        GradeCor.class, "produto", p);
            }
        }
        return ret;
    }

    /**
     * Result row of the collector processing; the outer class fills the private fields directly,
     * and readers only get getters.
     */
    public static class CodigoBarrasItem {

        private String codigoBarras;
        private Double quantidade;
        private Boolean encontrou;
        private GradeCor gradeCor;
        private Produto produto;

        public String getCodigoBarras() {
            return codigoBarras;
        }

        public Double getQuantidade() {
            return quantidade;
        }

        public Boolean getEncontrou() {
            return encontrou;
        }

        public GradeCor getGradeCor() {
            return gradeCor;
        }

        public Produto getProduto() {
            return produto;
        }
    }
}
