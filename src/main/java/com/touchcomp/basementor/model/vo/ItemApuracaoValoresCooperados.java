/*
 * Maps one row of item_apuracao_valores_cooperados, which links a Cooperado and a Double amount to
 * a parent ApuracaoValoresCooperados. It also holds a list of ItemTituloApuracCooperado records
 * reached through a join table. The class only stores values and computes nothing. The parent
 * many-to-one column is the owning side, so setting it is what places the row under its parent
 * when it is saved. Identity comes from the database-generated id alone, and both equals and
 * hashCode read only that field.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_apuracao_valores_cooperados")
public class ItemApuracaoValoresCooperados implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_apuracao_valores_cooperados")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_apuracao_valores_cooperado")
    private ApuracaoValoresCooperados apuracaoValoresCooperado;

    /**
     * CascadeType.ALL on a many-to-many sends persist, merge and remove on this item to every
     * linked title. Removing the item therefore deletes those ItemTituloApuracCooperado entities
     * themselves, not only their rows in the join table.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "item_apuracao_valores_cooperados_titulos", joinColumns = @JoinColumn(name = "id_item_apuracao_valores_cooperados"), inverseJoinColumns = @JoinColumn(name = "id_item_titulo_apurac_cooperado"))
    private List<ItemTituloApuracCooperado> titulos;

    private Double valor;

    @ManyToOne
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoValoresCooperado(ApuracaoValoresCooperados apuracaoValoresCooperado) {
        this.apuracaoValoresCooperado = apuracaoValoresCooperado;
    }

    public List<ItemTituloApuracCooperado> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<ItemTituloApuracCooperado> titulos) {
        this.titulos = titulos;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance whose id has not been assigned yet equals only itself. Two unsaved items
        // with identical fields are therefore unequal. If this id is set but the other's is null,
        // EqualsBuilder also returns false.
        if (!(other instanceof ItemApuracaoValoresCooperados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemApuracaoValoresCooperados) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37. A null id hashes to 17*37 = 629, and
        // id 5 hashes to 629 + 5 = 634. The hash therefore changes when the identity column
        // assigns the id on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
