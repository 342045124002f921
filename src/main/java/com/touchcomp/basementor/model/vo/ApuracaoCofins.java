/*
 * Groups the results kept for one ApuracaoPisCofins. It owns two child lists, of
 * ApuracaoCofinsM600 and ApuracaoCofinsM800 rows, and may point to a Titulo. The children hold the
 * foreign key back to this row, so each child's setApuracaoCofins must be called before saving.
 * Saving, merging or removing this entity then cascades to every child in the lists.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_cofins")
public class ApuracaoCofins implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_cofins")
    private Long identificador;

    /**
     * mappedBy makes ApuracaoCofinsM600.apuracaoCofins the owner of the relation. Adding a child
     * to this list without setting that field leaves its id_apuracao_cofins null.
     */
    @OneToMany(mappedBy = "apuracaoCofins", cascade = CascadeType.ALL)
    private List<ApuracaoCofinsM600> apuracaoCofinsM600;

    /**
     * Follows the same ownership rule as the M600 list, and CascadeType.ALL also removes these
     * rows when this entity is removed.
     */
    @OneToMany(mappedBy = "apuracaoCofins", cascade = CascadeType.ALL)
    private List<ApuracaoCofinsM800> apuracaoCofinsM800;

    /**
     * No cascade is declared, so the parent ApuracaoPisCofins must already be persistent when this
     * row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_pis_cofins")
    private ApuracaoPisCofins apuracaoPisCofins;

    private Short gerarTitulo;

    /**
     * A plain reference to a Titulo, which is neither saved nor removed with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoCofinsM600> getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(List<ApuracaoCofinsM600> apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    public List<ApuracaoCofinsM800> getApuracaoCofinsM800() {
        return apuracaoCofinsM800;
    }

    public void setApuracaoCofinsM800(List<ApuracaoCofinsM800> apuracaoCofinsM800) {
        this.apuracaoCofinsM800 = apuracaoCofinsM800;
    }

    public void setApuracaoPisCofins(ApuracaoPisCofins apuracaoPisCofins) {
        this.apuracaoPisCofins = apuracaoPisCofins;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows are equal only by a non-null id, so an unsaved instance matches nothing but itself.
        if (!(other instanceof ApuracaoCofins) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoCofins) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
