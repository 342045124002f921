/*
 * Holds one value of an ItemModeloFichaTecnica item for a FichaTecSubOSProdLinhaProd record, with
 * text chave and valor and a Short valorObrigatorio. Apart from getIdentificador, the class
 * declares only setters. Equality and hashing use only the generated identificador.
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
@Table(name = "valor_ficha_tec_subos_prod_linha_prod")
public class ValorFichaTecSUBOSProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_ficha_tec_subos_prod_linha_prod")
    private Long identificador;

    private String chave;

    /**
     * The type is spelled FichaTecSubOSProdLinhaProd while the field uses SUBOS; it joins through
     * id_ficha_tec_subos_producao and loads eagerly by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_ficha_tec_subos_producao")
    private FichaTecSubOSProdLinhaProd fichaTecSUBOSProducao;

    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    private String valor;

    /**
     * Unlike the OS and SobEnc value classes, there is no vlrPadraoSelecionado field here, so code
     * copying values between them must skip it.
     */
    private Short valorObrigatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Setter only; no getter for chave or for the fields set below exists in this class.
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setFichaTecSUBOSProducao(FichaTecSubOSProdLinhaProd fichaTecSUBOSProducao) {
        this.fichaTecSUBOSProducao = fichaTecSUBOSProducao;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier returns false before any comparison, so two unsaved entries never
        // count as equal.
        if (!(other instanceof ValorFichaTecSUBOSProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorFichaTecSUBOSProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 with a null identifier and, for key 3, 629+3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
