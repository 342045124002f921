/*
 * Holds one filled-in value for an ItemModeloFichaTecnica item within a FichaTecOSProdLinhaProd
 * record, with a text chave and valor, a Short valorObrigatorio and a Double vlrPadraoSelecionado.
 * Apart from getIdentificador, only setters are declared, so code can set these fields but this
 * class offers no accessor to read them. Equality and hashing depend solely on the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "valor_ficha_tec_os_prod_linha_prod")
public class ValorFichaTecOSProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_ficha_tec_os_prod_linha_prod")
    private Long identificador;

    private String chave;

    @ManyToOne
    @JoinColumn(name = "id_ficha_tec_os_producao")
    private FichaTecOSProdLinhaProd fichaTecOSProducao;

    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    private String valor;

    private Short valorObrigatorio;

    /**
     * A plain Double here, whereas ValoresFichaLoteFab keeps an ItemModFichaTecVlrPad reference
     * under the same field name, so values cannot be copied between the two without conversion.
     */
    private Double vlrPadraoSelecionado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * From here on each field has only a setter, so values written through these methods are not
     * exposed back by this class.
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setFichaTecOSProducao(FichaTecOSProdLinhaProd fichaTecOSProducao) {
        this.fichaTecOSProducao = fichaTecOSProducao;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public void setVlrPadraoSelecionado(Double vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier sends every comparison except with the same reference to false, so
        // unsaved rows never match one another.
        if (!(other instanceof ValorFichaTecOSProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorFichaTecOSProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the identifier only: an instance added to a HashSet before insert hashes to
        // 629 and afterwards, for key 42, to 629+42 = 671, so the set no longer finds it until it
        // is rebuilt.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
