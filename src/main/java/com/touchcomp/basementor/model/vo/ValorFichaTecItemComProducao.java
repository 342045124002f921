/*
 * Stores one text key/value pair attached to an ItemModeloFichaTecnica row, together with a Short
 * valorObrigatorio flag, as a JPA entity. Every field is read and written through plain accessors
 * that do no checks and set no defaults. Equality and hashing use only the database-assigned
 * identificador, so an instance behaves differently in collections before and after it is
 * inserted.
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
@Table(name = "valor_ficha_tec_item_com_producao")
public class ValorFichaTecItemComProducao implements Serializable {

    /**
     * Stays null until the insert runs, because IDENTITY lets the database generate the key;
     * equals relies on this null to recognise unsaved rows.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_ficha_tec_item_com_producao")
    private Long identificador;

    private String chave;

    private String valor;

    /**
     * The accessors accept any Short, including null; nothing in this class limits or interprets
     * the stored number.
     */
    private Short valorObrigatorio;

    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Once the same-reference case above is ruled out, a null identifier returns false, so two
        // unsaved entries with identical chave and valor are still distinct.
        if (!(other instanceof ValorFichaTecItemComProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorFichaTecItemComProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so identifier 5 hashes to 17*37+5 =
        // 634 and a null identifier to 629; the value shifts when the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
