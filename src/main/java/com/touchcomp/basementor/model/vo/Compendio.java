/*
 * Persists one row of table compendio, which pairs a Defensivo with an EspecieCulturas through two
 * many-to-one foreign keys and has a database-generated id. Equality, hashing and the text form
 * all depend on that id alone. Until the row is inserted, an instance is equal only to itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "compendio")
public class Compendio implements Serializable {

    /**
     * IDENTITY leaves the id null on a new instance until the database inserts the row and hands
     * the value back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_compendio")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_defensivo")
    private Defensivo defensivo;

    @ManyToOne
    @JoinColumn(name = "id_especie_cultura")
    private EspecieCulturas especieCultura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Defensivo getDefensivo() {
        return defensivo;
    }

    public void setDefensivo(Defensivo defensivo) {
        this.defensivo = defensivo;
    }

    public EspecieCulturas getEspecieCultura() {
        return especieCultura;
    }

    public void setEspecieCultura(EspecieCulturas especieCultura) {
        this.especieCultura = especieCultura;
    }

    @Override
    public String toString() {
        // Passes a one-placeholder pattern and the id to ToolBaseMethodsVO, so the text carries
        // the id and nothing of the two links.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) can only be equal to itself, through the reference check
        // above.
        if (!(other instanceof Compendio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Compendio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's defaults (17 and 37), a null id gives 629 and id 5 gives 629 + 5
        // = 634. The hash therefore changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
